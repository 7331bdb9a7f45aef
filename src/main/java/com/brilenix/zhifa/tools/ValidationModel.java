/*
 * Pairs one EditText with the ValidationExecutor that EditTextValidator.validate runs on its
 * current text; both are fixed at construction and only read afterwards.
 */
package com.brilenix.zhifa.tools;

import android.widget.EditText;

/**
 * 功能：一个输入框和校验它的校验器
 */
public class ValidationModel {
    private EditText editText;
    private ValidationExecutor validationExecutor;

    public ValidationModel(EditText editText, ValidationExecutor validationExecutor) {
        this.editText = editText;
        this.validationExecutor = validationExecutor;
    }

    public EditText getEditText() {
        return editText;
    }

    public ValidationExecutor getValidationExecutor() {
        return validationExecutor;
    }
}
