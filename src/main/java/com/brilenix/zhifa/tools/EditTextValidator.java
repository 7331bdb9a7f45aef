package com.brilenix.zhifa.tools;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：输入框校验。add() collects the checks; validate() runs them in the order added and stops
 * at the first that fails, which has already told the user why.
 */
public class EditTextValidator {
    private Context context;
    private List<ValidationModel> validationModels = new ArrayList<>();

    public EditTextValidator(Context context) {
        this.context = context;
    }

    public EditTextValidator add(ValidationModel validationModel) {
        validationModels.add(validationModel);
        return this;
    }

    /**
     * Ends the chain of add() calls; nothing is checked until validate().
     */
    public EditTextValidator execute() {
        return this;
    }

    /**
     * An empty list passes. The text is read now, not when the check was added.
     */
    public boolean validate() {
        for (ValidationModel model : validationModels) {
            String text = model.getEditText().getText().toString();
            // Stops at the first failure, so the user sees only one toast.
            if (!model.getValidationExecutor().doValidate(context, text)) {
                return false;
            }
        }
        return true;
    }
}
