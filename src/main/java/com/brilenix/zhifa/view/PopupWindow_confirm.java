/*
 * A bottom-anchored confirmation popup that callers fill with text rows, an optional input field
 * and two action buttons. The constructor inflates one layout, caches its child views in fields
 * and wires the clicks. Callers then use the setters to fill and reveal rows, and call
 * showAtLocation() to display the popup at the bottom of the activity window. Submit forwards to
 * the first listener. Cancel forwards to the second listener, or dismisses when there is none. The
 * close icon and a release above the content both dismiss, and a tappable agreement line opens the
 * Web activity with the agreement text.
 */
package com.brilenix.zhifa.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.Web;

/**
 * Every setter writes into a view the constructor looked up once, so the layout must contain each
 * id used there; a missing id leaves its field null and the matching setter would throw.
 */
public class PopupWindow_confirm extends PopupWindow {
    /**
     * Kept only so showAtLocation() can reach the window's decor view; the agreement click uses
     * the constructor parameter directly.
     */
    Activity activity;
    /**
     * tv_right gets its label from setButton1 and tv_left from setButton2, and setzanVisibility
     * hides both; tv_4 is the clickable agreement line.
     */
    TextView tv_title, tv_1, tv_2, tv_3, tv_4, tv_0, tv_02, tv_03, tv_04, tv_11, tv_22,
            tv_right, tv_left, tv_center;
    /**
     * Rows revealed by setText1/setText2/setText3 and, for ln_edit, by setEditTextVisibility;
     * nothing in this class hides them again.
     */
    LinearLayout ln_3, ln_2, ln_1, ln_edit;
    RelativeLayout rl_title;
    ImageView iv_cancle;
    /**
     * These two layouts act as the buttons: they receive the shared click listener, and
     * setBackground and setButton1Background swap their drawables.
     */
    LinearLayout btn_submit, btn_cancle;
    /**
     * The only input field; its content is read with getText(), or the view itself is exposed
     * through getEditText().
     */
    EditText et_mobile;
    ImageView iv_zan, iv_bad_zan;

    /**
     * onclick1 handles the submit button and is called unconditionally, while onclick2 may be
     * null, in which case cancel simply dismisses.
     */
    public PopupWindow_confirm(final Activity context, OnClickListener onclick1,
                               final OnClickListener onclick2) {
        super(context);
        activity = context;
        // Inflating with a null parent drops the root element's layout_ attributes, so the popup's
        // size comes only from the setWidth and setHeight calls below.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popuwindow_consultinginfo, null);
        // One listener serves all three clickable views and dispatches on the clicked view's id;
        // an id not listed in the switch does nothing.
        OnClickListener onClickListener = view1 -> {
            switch (view1.getId()) {
                case R.id.btn_submit:
                    // Submit does not dismiss the popup; the supplied listener must call dismiss()
                    // itself if the popup should close.
                    onclick1.onClick(view1);
                    break;
                case R.id.btn_cancle:
                    // With a caller listener, closing is left to that listener; only the null case
                    // falls back to dismissing here.
                    if (onclick2 != null) {
                        onclick2.onClick(view1);
                    } else {
                        dismiss();
                    }
                    break;
                // The close icon always dismisses, regardless of which listeners were passed in.
                case R.id.iv_cancle:
                    dismiss();
                    break;
            }
        };
        // Child views are looked up once here, so later setters cost only a field access and never
        // search the hierarchy again.
        et_mobile = (EditText) view.findViewById(R.id.et_mobile);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_1 = (TextView) view.findViewById(R.id.tv_1);
        tv_2 = (TextView) view.findViewById(R.id.tv_2);
        tv_11 = (TextView) view.findViewById(R.id.tv_11);
        tv_22 = (TextView) view.findViewById(R.id.tv_22);
        tv_3 = (TextView) view.findViewById(R.id.tv_3);
        tv_4 = (TextView) view.findViewById(R.id.tv_4);
        tv_0 = (TextView) view.findViewById(R.id.tv_0);
        tv_02 = (TextView) view.findViewById(R.id.tv_02);
        tv_03 = (TextView) view.findViewById(R.id.tv_03);
        tv_04 = (TextView) view.findViewById(R.id.tv_04);
        tv_right = (TextView) view.findViewById(R.id.tv_right);
        tv_left = (TextView) view.findViewById(R.id.tv_left);
        tv_center = (TextView) view.findViewById(R.id.tv_center);
        ln_3 = (LinearLayout) view.findViewById(R.id.ln_3);
        ln_2 = (LinearLayout) view.findViewById(R.id.ln_2);
        ln_1 = (LinearLayout) view.findViewById(R.id.ln_1);
        ln_edit = (LinearLayout) view.findViewById(R.id.ln_edit_money);
        rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
        iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);
        iv_bad_zan = (ImageView) view.findViewById(R.id.iv_bad_zan);
        iv_zan = (ImageView) view.findViewById(R.id.iv_zan);
        btn_submit = (LinearLayout) view.findViewById(R.id.btn_submit);
        btn_cancle = (LinearLayout) view.findViewById(R.id.btn_cancle);

        // The listener is attached by looking up the ids again; these are the same views already
        // stored in btn_submit, btn_cancle and iv_cancle.
        view.findViewById(R.id.btn_submit).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_cancle).setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_cancle).setOnClickListener(onClickListener);
        // The content is full screen width and only as tall as the inflated layout needs, which is
        // why the popup sits as a strip at the bottom.
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes window focus, which lets et_mobile receive keyboard input and
        // lets the back key reach the popup.
        this.setFocusable(true);
        // An ARGB value whose alpha byte 0x60 (96 of 255) over black gives a partly transparent
        // dark backdrop behind the content. Setting a non-null background also lets PopupWindow
        // handle back presses and touches outside it.
        ColorDrawable dw = new ColorDrawable(0x60000000);
        this.setBackgroundDrawable(dw);
        // Dismiss when the touch is released above the popup content
        view.setOnTouchListener((v, event) -> {
            // getTop() is measured from the parent of the pop view while event.getY() is in the
            // root view's coordinates. The two match only when pop sits directly inside the root.
            // For example, if pop starts 300 px down, a release at y=120 dismisses and one at
            // y=450 does not.
            int height = view.findViewById(R.id.pop).getTop();
            int y = (int) event.getY();
            // Only the release is checked, so a drag that begins above the content but ends on it
            // does not close the popup.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            // Returning true for ACTION_DOWN is what keeps the later ACTION_UP coming to this
            // listener. It also means every touch on the root view itself is consumed here.
            return true;
        });
        // The agreement click is bound even while tv_4 is hidden, but it can only be tapped after
        // setText4 or setText5 has made tv_4 visible.
        tv_4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // An explicit intent naming the Web activity class, carrying a "title" and a
                // "content" string extra that the receiving screen reads by those keys.
                Intent intent = new Intent();
                intent.setClass(context, Web.class);
                intent.putExtra("title", "《用户注册协议》");
                // The full agreement is passed as one plain string with "\n" line breaks, so its
                // formatting depends entirely on how Web renders that text.
                intent.putExtra("content", "1. 总则\n" +
                        "1.1 本协议是由平台运营商为了重复使用而预先拟定，并在订立协议时未与用户协商的格式合同。平台运营商特别提醒用户，协议中粗体文字内容涉及用户重大利害关系，请用户务必认真阅读并充分理解其法律意义。\n" +
                        "\n" +
                        "1.2 用户确认，在申请注册登录之前，用户已充分阅读、理解并接受本协议的全部内容，一旦用户使用本产品或服务，即表示用户同意遵循本协议的所有约定。\n" +
                        "\n" +
                        "1.3 本协议的法律主体为普通用户、平台专家、问题投资人、城市总代理商、城市专业代理商、个人代理商、平台运营商。普通用户、平台专家、问题投资人、城市总代理商、城市专业代理商、个人代理商，合称“用户”或“您”。\n" +
                        "\n" +
                        "1.3.1 普通用户是指以研究学习为目的而注册登陆使用本平台产品的主体。\n" +
                        "\n" +
                        "1.3.2 提问人是指在平台问答功能模块中提出问题的用户，提问人可以免费阅读该问题项下的专家回答。提问人的受益期间自其发布提问之日起至20年期间经过之日止。\n" +
                        "\n" +
                        "1.3.3 平台专家是指向平台运营商申请成为平台专家，并通过平台运营商审核的用户（或称“专家”），并按照本协议第3条享受回答收益的专家用户。专家回答的受益期间自其发布回答之日起至20年期间经过之日止。\n" +
                        "\n" +
                        "1.3.4 问题投资人（或称“邀请人”）是指付费邀请专家回答问题，并按照本协议第3条享受回答收益的用户。问题投资人的受益期间自其所邀专家发布回答之日起至20年期间经过之日止。\n" +
                        "\n" +
                        "1.3.5 城市用户总代理商是指向平台运营商申请成为城市用户总代理商，并通过平台运营商审核的用户（或称“城市总代理”）。城市总代理应当积极开展推广活动，按照申请要约完成代理义务。在城市总代理的代理期间内，用户使用号码归属地为代理城市的手机号码、注册成为平台用户的，该用户与该城市总代理形成对应关系，该城市总代理可以依据本协议第3条享受代理权益。自对应关系形成之日起至20年受益期间经过之日止，前述对应关系自动解除，该城市总代理无权再依据本协议第3条享受代理权益。\n" +
                        "\n" +
                        "1.3.6 城市专业代理商是指向平台运营商申请成为城市专业代理商，并通过平台运营商审核的用户（或称“城市专业代理”）。城市专业代理商应当积极开展推广活动，按照申请要约完成代理义务。在城市专业代理商的代理期间内，用户使用号码归属地为代理城市的手机号码、申请成为该城市专业代理商代理专业的平台专家的，该专家与该城市专业代理商形成对应关系，该城市专业代理商可以依据本协议第3条享受代理权益。自对应关系形成之日起至20年受益期间经过之日止，前述对应关系自动解除，该城市专业代理无权再依据本协议第3条享受代理权益。\n" +
                        "\n" +
                        "1.3.7 个人代理商是指根据平台规则邀请其他人注册成平台用户的用户（或称“个人代理”）。被邀请人注册成功后，该个人代理与被邀请人形成对应关系，该个人代理可以依据本协议第3条享受代理权益。自对应关系形成之日起至20年受益期间经过之日止，前述对应关系自动解除，该个人代理无权再依据本协议第3条享受代理权益。\n" +
                        "\n" +
                        "1.3.8 平台运营商是指示例信息服务公司，或称“平台运营商”。\n" +
                        "\n" +
                        "2. 声明与承诺\n" +
                        "2.1 用户同意，平台运营商有权基于国家法律法规变化、业务调整、产品更新及维护交易秩序、保护消费者权益、公司管理运营等需要，对本协议内容进行变更，并以在平台上公布，不再另行单独通知用户；若用户在本协议内容变更后继续使用本服务的，表示用户已充分阅读、理解并接受修改后的协议内容，也将遵循修改后的协议内容使用本服务；若用户不同意修改后的协议内容，用户应停止使用本服务。\n" +
                        "\n" +
                        "2.2 平台运营商声明，平台运营商的义务是提供软件服务，平台运营商会对专家认证申请资料及信息进行形式性审核，不会对专家认证申请资料及信息进行实质性审核。用户对平台运营商的该声明表示理解和同意，并将不依赖于对平台运营商的信任，独立地判断专家资格/信息的真实性、及专家意见的真实性/完整性/准确性/合法性。用户应当以学习研究为目的使用通过平台获得的专家意见，如果是因为平台专家的责任导致用户产生损失的，用户可以直接向平台专家主张权利，平台运营商依照法律规定提供平台专家注册账号信息。如果用户违反本条约定向平台运营商主张权利，导致平台运营商产生损失或因为处理该权利主张而产生律师费、调查费、差旅费、鉴定费等合理费用的，该损失及合理费用由用户承担。\n" +
                        "\n" +
                        "2.3 用户声明，在用户同意接受本协议时，用户是具有法律规定的完全民事权利能力和民事行为能力，能够独立承担民事责任的自然人、法人或其他组织；本协议内容不受用户所属国家或地区的排斥。不具备前述条件的，用户应立即终止注册或停止使用本服务。\n" +
                        "\n" +
                        "3. 平台使用规则\n" +
                        "3.1 用户可以在平台问答模块，查找需要解决的问题，并付费阅读专家的回答意见。用户可以在平台问答模块，提出问题，等候专家回答，或者付费邀请专家回答。用户也可以向专家付费并以通话方式咨询需要解决的问题。\n" +
                        "\n" +
                        "3.1.1 对于用户编写的问题，专家做出回答后，其他用户付费阅读该回答内容的，在专家回答之日起至各自的受益期间结束前，编写该问题的用户可以获得5%的付费金额，编写回答的专家可以获得70%的付费金额，付费用户对应的城市总代理获得3%的付费金额，付费用户对应的个人代理商获得3%的付费金额，编写回答专家对应的城市专业代理商获得3%的付费金额，平台运营商获得剩余的付费金额。在本条所述的交易中，视为付费用户与问题编写人、回答编写人、城市总代理商、个人代理商、城市专业代理商、平台运营商分别发生交易关系、分别支付相应费用。\n" +
                        "\n" +
                        "3.1.2 对于问题投资人付费邀请专家所做的回答，专家做出回答后，专家可以获得90%的邀请费用，平台运营商获得剩余的邀请费用。其他用户付费阅读该回答内容的，在专家回答之日起至各自的受益期间结束前，问题投资人可以获得10%的付费金额，编写该问题的用户可以获得5%的付费金额，编写回答的专家可以获得60%的付费金额，付费用户对应的城市总代理商获得3%的付费金额，付费用户对应的个人代理商获得3%的付费金额，编写回答专家对应的城市专业代理商获得3%的付费金额，平台运营商获得剩余的付费金额。在本条所述的交易中，视为付费用户与问题编写人、回答编写人、问题投资人、城市总代理商、个人代理商、城市专业代理商、平台运营商分别发生交易关系、分别支付相应费用。\n" +
                        "\n" +
                        "3.1.3 用户付费向专家以通话方式咨询的，专家可以获得70%的付费金额。在各自的受益期间内，付费用户对应的城市总代理商获得3%的付费金额，付费用户对应的个人代理商获得3%的付费金额，收费专家对应的城市专业代理商获得3%的付费金额，平台运营商获得剩余的付费金额。在本条所述的交易中，视为付费用户与专家、城市总代理商、城市专业代理商、平台运营商分别发生交易关系、分别支付相应费用。\n" +
                        "\n" +
                        "3.1.4 前述第3.1.1条、第3.1.2条、第3.1.3条中，如果付费用户在注册时没有对应的城市总代理商、个人代理商的，相应的城市总代理商、个人代理商收入归平台运营商所有。如果收费专家在申请成为平台专家时没有对应的城市专业代理商的，相应的城市专业代理商收入归平台运营商所有。\n" +
                        "\n" +
                        "3.1.5 用户使用代金券阅读回答内容的，视为免费阅读回答，前述第3.1.1条以及第3.1.2条中所述的问题编写人、回答编写人、问题投资人、城市总代理商、个人代理商、城市专业代理商、平台运营商均无权获得任何收入。\n" +
                        "\n" +
                        "3.1.6 如果平台运营商暂时或永久停止运营平台的，前述问题编写人、回答编写人、问题投资人、城市总代理商、个人代理商、城市专业代理商无权依据本协议或平台规则向平台运营商提出任何直接损失、间接损失、预期利益损失等索赔请求或权利主张。\n" +
                        "\n" +
                        "3.2 用户在消费付费时应当慎重考虑，用户一旦付费，平台运营商将不因本协议的中止、终止或用户单方面退出而将已支付的费用退还给用户。\n" +
                        "\n" +
                        "3.3 如用户需要，平台将开具项目为“＊信息技术服务＊软件服务费”的增值税普通发票。但用户应向平台提供如下信息：开票名称、纳税人识别号。若需增值税专用发票的，用户应事先和平台说明，且除上述增值税普通发票需提供的信息外，还须提供地址、电话、开户行和账号。\n" +
                        "\n" +
                        "3.4 新用户首次注册的，平台赠送50元代金券。用户邀请其他用户注册的，每成功推荐注册一位新用户，平台向邀请人赠送10元代金券。\n" +
                        "\n" +
                        "3.4.1 代金券仅能用于阅读专业回答，不能用于付费通话咨询、邀请回答，也不能用于提现（提取现金）。\n" +
                        "\n" +
                        "4. 用户特别约定\n" +
                        "4.1 专家通过本平台提供的回答意见、通话咨询意见等专家意见，仅供用户研究学习之目的使用。在具体的工作和生活中，用户需要专业服务的，用户应当聘请专业服务机构提供服务。\n" +
                        "\n" +
                        "4.2 用户通过平台付费通话咨询的，平台运营商建议用户单次付费金额不要超过1000元。\n" +
                        "\n" +
                        "5. 平台专家特别约定\n" +
                        "5.1 平台专家应当具备相应领域的专业能力，如实填写申请信息、如实提供证明材料（身份证件及相应资质证书或本科及以上学历证书）。专家在编写回答、提供咨询时，应当履行专业人员的忠实、勤勉、谨慎义务，全面、准确、完整地提供专业意见。专家同意，平台运营商有权根据自己的独立判断，暂停或终止专家在平台的专家资格，并无需做出任何解释。\n" +
                        "\n" +
                        "5.2 因专家的过错、过失或违约责任造成用户或其他主体损失的，专家应当积极处理。如果因此造成平台或平台运营商经济损失、声誉损失、或其它直接损失/间接损失的，专家应当向平台运营商赔偿相应的损失、弥补损失或恢复原状所产生的费用、以及为追偿损失所产生的律师费/诉讼费/鉴定费/调查费/保全费/公证费等一切合理费用。\n" +
                        "\n" +
                        "5.3 专家与平台运营商一致同意，按照《民法典》第五百五十七条第一款第（四）项规定，相互免除对方的以下付款义务：\n" +
                        "\n" +
                        "5.3.1 专家在本平台每发布100条回答，应当向平台运营商支付1元的平台服务费。\n" +
                        "\n" +
                        "5.3.2 专家在本平台发布的所有回答的复制权、发行权、出租权、展览权、表演权、放映权、广播权、信息网络传播权、摄制权、改编权、翻译权、汇编权以及《中华人民共和国著作权法》第十条第十七项规定的其它权利，专家全部转让给平台运营商，该权利转让自问答发布之日起生效，转让价格为每100个问答1元。\n" +
                        "\n" +
                        "6. 问题投资人特别约定\n" +
                        "6.1 问题投资人通过平台付费邀请专家回答的，平台运营商建议问题投资人单次付费金额不要超过1000元。\n" +
                        "\n" +
                        "7. 城市用户总代理商特别约定\n" +
                        "7.1 城市用户总代理商的核心义务是在代理城市区域开发平台推广活动，提升新用户注册量。城市总代理商应当按照申请的要约条件，履行自己的平台推广义务，完成每个月的保底业绩。\n" +
                        "\n" +
                        "7.2 城市用户总代理商存在以下行为的，平台运营商有权没收保证金、并单方解除代理合同：\n" +
                        "\n" +
                        "7.2.1 未能完成每个月的保底业绩的；\n" +
                        "\n" +
                        "7.2.2 未能在代理城市区域积极开展平台推广活动的；\n" +
                        "\n" +
                        "7.2.3 存在过错或过失行为造成平台经济损失的；\n" +
                        "\n" +
                        "7.2.4 存在过错或过失行为造成平台声誉损害的；\n" +
                        "\n" +
                        "7.2.5 直接从事与本平台存在直接竞争的业务的；\n" +
                        "\n" +
                        "7.2.6 直接或间接投资入股与本平台存在直接竞争的公司或其它法律主体的。\n" +
                        "\n" +
                        "7.3 代理期结束后代理合同自动终止。城市总代理商的代理期结束后没有继续代理的、或在代理期间解除代理合同的，城市总代理商仍有权按照本协议约定继续就其对应用户受益。\n" +
                        "\n" +
                        "7.3.1 任何时候城市总代理商存在本协议第7.2.4条、第7.2.5条、第7.2.6条的行为的，城市总代理商无权在代理期结束后按照本协议约定继续就其对应用户受益。仅存在第7.2.3条行为的，需要赔偿平台损失，其他权益不变。本协议其它条款与本条款存在冲突的，以本条款为准。\n" +
                        "\n" +
                        "8. 城市专业代理商特别约定\n" +
                        "8.1 城市专业代理商的核心义务是在代理城市区域开发平台推广活动，提升合格专家申请量。城市专业代理商应当按照申请的要约条件，履行自己的平台推广义务，完成每个月的保底业绩。\n" +
                        "\n" +
                        "8.2 城市专业代理商存在以下行为的，平台运营商有权没收保证金、并单方解除代理合同：\n" +
                        "\n" +
                        "8.2.1 未能完成每个月的保底业绩的；\n" +
                        "\n" +
                        "8.2.2 未能在代理城市区域积极开展平台推广活动的；\n" +
                        "\n" +
                        "8.2.3 存在过错或过失行为造成平台经济损失的；\n" +
                        "\n" +
                        "8.2.4 存在过错或过失行为造成平台声誉损害的；\n" +
                        "\n" +
                        "8.2.5 直接从事与本平台存在直接竞争的业务的；\n" +
                        "\n" +
                        "8.2.6 直接或间接投资入股与本平台存在直接竞争的公司或其它法律主体的。\n" +
                        "\n" +
                        "8.3 城市专业代理商的代理期结束后没有继续代理的、或在代理期间解除代理合同的，城市专业代理商仍有权按照本协议约定继续就其对应专家受益。\n" +
                        "\n" +
                        "8.3.1 任何时候城市专业代理商存在本协议第8.2.4条、第8.2.5条、第8.2.6条的行为的，城市专业代理商无权在代理期结束后按照本协议约定继续就其对应专家受益。仅存在第8.2.3条行为的，需赔偿平台损失，其他权益不变。本协议其它条款与本条款存在冲突的，以本条款为准。\n" +
                        "\n" +
                        "9. 权利义务\n" +
                        "9.1 用户承诺并保证遵守《中华人民共和国著作权法》、《中华人民共和国商标法》、《中华人民共和国广告法》等有关法律、法规、规章的规定。在任何情况下，平台运营商合理的认为您有可能违反上述法律、法规、规章的规定，有权不经事先通知终止向用户提供服务。\n" +
                        "\n" +
                        "9.2 用户承诺并保证，用户在平台上传的文字、图片、视频、音频或其他内容拥有相应合法的权利。上述文字、图片、视频、音频、多媒体资料或其他内容，不侵犯任何第三方的肖像权、名誉权、著作权、商标权等权利；不违反用户与第三方所签订的对用户有约束力的法律文件的规定。\n" +
                        "\n" +
                        "9.3 用户禁止从事以下行为：\n" +
                        "\n" +
                        "9.3.1 涉及危害国家安全、泄露国家秘密的；侵犯国家社会集体的和公民的合法权益的；制作、复制、发行或传播带有煽动抗拒、破坏法律、法规实施的，煽动颠覆国家政权，推翻社会主义制度的，煽动分裂国家、破坏国家统一的，煽动民族仇恨、民族歧视，破坏民族团结的，捏造或者歪曲事实，散布谣言，扰乱社会秩序的，宣扬封建迷信、淫秽、色情、赌博、暴力、凶杀、恐怖、教唆犯罪的，公然侮辱他人或者捏造事实诽谤他人的，或者进行其他恶意攻击的，损害国家机关信誉的，其他违反法律、法规的内容。\n" +
                        "\n" +
                        "9.3.2 将有关干扰、破坏或限制任何计算机软件、硬件或通讯设备功能的软件病毒或其他计算机代码、档案和程序之资料，加以上载、张贴、发送电子邮件或以其他方式传送。\n" +
                        "\n" +
                        "9.3.3 用户就所上传的内容承担全部法律责任。因用户违反法律规定或本协议规定造成违约或侵犯第三方合法权益的，由用户自行解决。如果给平台运营商造成损失，平台运营商有权向用户追偿因此所遭受的全部损失、包括其直接损失、间接损失、预期利益损失等损失、以及为追偿损失所产生的律师费/诉讼费/鉴定费/调查费/保全费/公证费等一切合理费用。\n" +
                        "\n" +
                        "9.3.4 平台运营商有权对用户上传的内容进行检查、编辑与修改。在任何情况下，平台运营商均不对任何内容承担任何责任，包括但不限于由于任何内容而导致直接或间接损失。\n" +
                        "\n" +
                        " 10.税费相关规定\n" +
                        "根据我国法律及税收政策，平台的所有用户，有义务就本人在平台上的劳务报酬所得（包括但不限于语音通话收入及问答收益）按时、足额的缴纳相关税费。平台有权随时根据税务部门的最新政策或者指导意见，及时调整用户税款缴纳的执行方式及相关规定。\n" +
                        "\n" +
                        "用户在此确认如下，平台保有如下所示权利：\n" +
                        "\n" +
                        "1）若相关税务部门要求平台提供用户账户信息以核实用户在平台收入具体数额，平台有权不经用户同意而进行披露，并根据国家法律配合相关税务部门的其他合法要求。\n" +
                        "\n" +
                        "2）严格遵守国家税务相关的法律法规，用户在平台钱包的收益用于提现时，平台有权利直接从提现金额中代扣代缴税费，具体税率以国家规定为准。\n" +
                        "\n" +
                        "3） 如用户需要开票，平台将开具项目为“*信息技术服务*软件服务费”的增值税普通发票，但用户应向平台提供如下信息：开票名称、纳税人识别号。若需增值税专用发票的，用户应事先和平台说明，且提供如下信息：开票名称、纳税人识别号、地址、电话、开户行和账号。用户需要提供专门邮箱，用以接收平台开具的相关电子发票。\n" +
                        "\n" +
                        "11.隐私声明\n" +
                        "示例应用非常重视对您（所有用户）个人隐私的保护。您所提供的个人信息等资料以及在平台所保留的用户个人资料，将受到中国有关隐私的法律以及平台隐私政策的特别保护。\n" +
                        "\n" +
                        "特定情况下平台需要某些信息，才能为您提供所请求的特定服务，本隐私声明针对这些情况下的数据收集和使用情况。\n" +
                        "\n" +
                        "作为平台用户，如果同意接受平台用户协议及隐私声明，表明您授权平台对任何您所提供的、或者平台所收集到的信息有权进行处理、传播、使用。\n" +
                        "\n" +
                        "本隐私声明条款适用于平台网站、移动客户端的所有服务，随着服务的变化，平台有权对隐私条款不时进行修改更新，且不再另行通知。更新后的隐私声明一旦在网页或者移动客户端上公布即有效代替旧版本的隐私声明，您在访问和使用平台的网站或者移动客户端时，即表示您已同意遵守并接受最新的隐私政策。平台运营商在此特别建议您经常关注隐私条款的变更。\n" +
                        "\n" +
                        "11.1.隐私信息范围\n" +
                        "\n" +
                        "1）个人信息\n" +
                        "\n" +
                        "在使用平台网站、移动客户端时，通常情况下，您能在匿名的状态下访问平台并获取信息。您在平台网站或者移动客户端注册时所提交的个人信息，包括姓名、联系方式、通讯地址、第三方帐户信息等。\n" +
                        "\n" +
                        "2）帐户信息\n" +
                        "\n" +
                        "用户为获得平台服务时，可能需要提供基本财务信息，如姓名、银行帐户、第三方支付帐户信息等等；\n" +
                        "\n" +
                        "3）交流信息\n" +
                        "\n" +
                        "通过网站、移动客户端等，用户与平台客服之间、用户与专家之间，包括但不限于通过电话、评价反馈体系、在线留言和日程安排等方式产生信息交流。\n" +
                        "\n" +
                        "11.2.信息隐私的保护\n" +
                        "\n" +
                        "平台严格保护您个人信息的安全。我们使用各种安全技术和程序来保护您的个人信息不被未经授权的访问、使用或泄露。\n" +
                        "\n" +
                        "当用户对平台运营商的网站或者移动客户端的服务表示兴趣时，或者当向用户提供服务出现问题或者困难时，我们将使用这些信息来联系用户。未经用户同意平台不会对用户之间的交流信息包括用户评价、交流文本，和图片内容进行编辑、筛选、篡改。\n" +
                        "\n" +
                        "如有证据表明您所提供的信息存在不符合法律政策或者不真实的情况，我们有权无须通知您对信息进行删除更改等处理。\n" +
                        "\n" +
                        "11.3.我们如何收集和使用您的个人信息\n" +
                        "\n" +
                        "1）用户注册，您在注册帐户时填写的个人信息，例如您本人的手机号码，我们将通过发送短信验证码的方式来验证您的身份是否有效。您的账户名为您的默认昵称（您需要修改为名字加专业的格式字数不超过8个字），您可以修改补充您的昵称以及您的实名验证相关信息，这些信息均属于您的“账户信息”。您补充的账户信息将有助于我们为您提供个性化的内容推荐和更优的服务体验，但如果您不提供这些补充信息，不会影响您的基本功能；\n" +
                        "\n" +
                        "2）信息展示和搜索，为了让您快速地找到您所需要的产品／服务，我们可能会收集您使用我们的产品或服务的设备信息（包括设备名称、设备型号、设备识别码、操作系统和应用程序版本、语言设置、分辨率、服务提供商网络 ID ( PLMN ))、浏览器类型来为您提供信息展示的最优方式。\n" +
                        "\n" +
                        "3）日志信息：当您使用我们的网站或客户端提供的产品或服务时，我们会自动收集您对我们服务的详细使用情况，便于为您个性化推荐更优的产品／服务。例如您的搜索查询内容、 IP地址、浏览器的类型、电信运营商、使用的语言、访问日期和时间及您访问的网页记录等。\n" +
                        "\n" +
                        "4）客户服务：当您通过我们网站上公布的电子邮箱、地址、电话、与我们联系时，您可能提供个人信息，我们将使用这些信息回应您的问题和服务要求，对您进行服务满意度回访。\n" +
                        "\n" +
                        "11.4. 我们从第三方获得您个人信息的情形\n" +
                        "\n" +
                        "我们可能从第三方获取您授权共享的账户信息（头像、昵称），并在您同意本隐私政策后将您的第三方账户与您的账户绑定，使您可以通过第三方账户直接登录并使用我们的产品与服务。我们会将依据与第三方的约定，对个人信息来源的合法性进行确认后，在符合相关法律和法规规定的前提下，使用你的这些个人信息。\n" +
                        "\n" +
                        "11.5.您选择授权我们收集和使用您的个人信息的情形：\n" +
                        "\n" +
                        "1）基于摄像头（相机）的附加功能：您可以使用这个功能完成头像的拍摄功能。\n" +
                        "\n" +
                        "2）基于图片上传的附加功能：您可以上传您的照片来实现个性头像功能、专家的资质证明、上传问答所需要的照片等。\n" +
                        "\n" +
                        "3）基于语音技术的附加功能：您可以直接使用麦克风来进行互动。在这些功能中我们可能会收集您的录音内容以识别您的需求。\n" +
                        "\n" +
                        "上述附加功能可能需要您在您的设备中向我们开启您的相机（摄像头）、相册（图片库）、麦克风的访问权限，以实现这些功能所涉及的信息的收集和使用。\n" +
                        "\n" +
                        "4）基于GPS技术的定位功能：您可以开启定位权限来获取相对区域内的专家服务。\n" +
                        "\n" +
                        "5）平台是基于腾讯移动分析、极光推送、小米推送、OPPO推送、华为推送、腾讯开放平台、华为联运应用等SDK的功能：以上功能可以使您的手机在锁屏状态下接受语音推送通知，也可以用来完成钱包提现功能、数据分享功能、问答推送给相应专家的功能等。\n" +
                        "\n" +
                        "6）我们可能向您发送的信息：客户下单语音咨询或者发布问答后推送给专家的通知、版本的更新标识的通知、系统消息通知等。\n" +
                        "\n" +
                        "请您注意您开启这些权限即代表您授权我们可以收集和使用这些个人信息来实现上述功能，您关闭权限即代表您取消了这些授权，则我们将不在继续收集和使用您的这些个人信息，也无法为您提供上述与这些授权所对应的功能，您关闭权限的决定不会影响此前基于您的授权所进行的个人信息的处理。\n" +
                        "\n" +
                        "12. 其它事项\n" +
                        "12.1 经由本网站传送的文字、图片、音频、视频及其他内容，受到著作权法、商标法、专利法或其他法律的保护；除该文字、图片、音频、视频及其他内容的上载您享有著作权，未经平台运营商书面授权许可，第三方不得进行修改、出租、售卖或衍生其他作品。\n" +
                        "\n" +
                        "12.2 平台运营商对其专有内容、原创内容和其他通过授权或转让取得的内容享有知识产权。\n" +
                        "\n" +
                        "12.3 用户在平台所上传的声音、专辑等内容，仅代表用户个人观点，并不表示平台运营商赞同其观点或证实其描述，平台运营商不承担因用户上传的内容引发的任何法律责任。 \n" +
                        "\n" +
                        "12.4 本协议之效力、解释、变更、执行与争议解决均适用中华人民共和国法律，没有相关法律规定的，参照通用国际商业惯例和（或）行业惯例。\n" +
                        "\n" +
                        "12.5 如本协议的任何条款被视作无效或无法执行，则上述条款可被分离，其余条款则仍具有法律效力。平台规则是本协议的组成部分，与本协议具有同等效力。\n" +
                        "\n" +
                        "12.6 本协议任何一方于另一方过失或违约时放弃本协议规定的权利的，不得视为其对一方的其他或以后同类之过失或违约行为弃权。\n" +
                        "\n" +
                        "12.7 各方约定，因协议产生的任何争议，均由南京市仲裁委员会管辖。\n" +
                        "\n" +
                        "12.8 本协议最终解释权及修订权归平台运营商所有。");
                // The popup is not dismissed here, so it is still showing when the user comes back
                // from the agreement screen.
                context.startActivity(intent);
            }
        });
    }

    /**
     * A convenience overload with no arguments. It anchors to the decor view so the popup is
     * placed relative to the whole window, pinned to the bottom edge and horizontally centred with
     * zero offsets.
     */
    public void showAtLocation() {
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Returns the current text of et_mobile, or an empty string if nothing was typed; it works
     * even when the edit row was never made visible.
     */
    public String getText() {
        return et_mobile.getText().toString();
    }

    /**
     * Only changes the text; if setCenterText has already run, the title container is gone and
     * this text is not shown.
     */
    public void setTitle(String text) {
        tv_title.setText(text);
    }

    /**
     * Behaves exactly like setText1: it fills tv_1 and reveals its row.
     */
    public void setText(String text) {
        tv_1.setText(text);
        ln_1.setVisibility(View.VISIBLE);
    }

    /**
     * The row is made visible together with the text, so calling this once is enough to show the
     * first line.
     */
    public void setText1(String text) {
        tv_1.setText(text);
        ln_1.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the second text row and reveals ln_2, the same pattern as the first row.
     */
    public void setText2(String text) {
        tv_2.setText(text);
        ln_2.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the centred text and removes the whole title bar with GONE, so the title bar takes no
     * space and any title set on it is hidden.
     */
    public void setCenterText(String text) {
        tv_center.setText(text);
        tv_center.setVisibility(View.VISIBLE);
        rl_title.setVisibility(View.GONE);
    }

    /**
     * Fills the third text row and reveals ln_3.
     */
    public void setText3(String text) {
        tv_3.setText(text);
        ln_3.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides tv_11 with GONE, removing it from the layout, and does not change its text.
     */
    public void setText11(String text) {
        tv_11.setVisibility(View.GONE);
    }

    /**
     * Only hides tv_22 with GONE, so it no longer takes layout space.
     */
    public void setText22(String text) {
        tv_22.setVisibility(View.GONE);
    }

    /**
     * Puts a fixed sentence into tv_4 rather than caller text, so the agreement link reads the
     * same wherever it appears.
     */
    public void setText4(String text) {
        Spannable spannable = new SpannableString("具体规定详见《用户注册协议》。");
        // The span covers characters 6 up to but not including 14 of the 15-character sentence.
        // That is the book-title marks and the six characters between them, so only the agreement
        // title is coloured and the final full stop is not. EXCLUSIVE_EXCLUSIVE means text
        // inserted at either edge would not take the colour.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF378987")), 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_4.setText(spannable);
        tv_4.setVisibility(View.VISIBLE);
    }

    /**
     * Writes plain caller text into the same tv_4 view used by setText4, so whichever of the two
     * runs last wins. Either way the tap still opens the agreement.
     */
    public void setText5(String text) {
        tv_4.setText(text);
        tv_4.setVisibility(View.VISIBLE);
    }

    /**
     * tv_0 and the tv_02, tv_03, tv_04 views below have no row container; each setter reveals only
     * the text view itself.
     */
    public void setText0(String text) {
        tv_0.setText(text);
        tv_0.setVisibility(View.VISIBLE);
    }

    public void setText02(String text) {
        tv_02.setText(text);
        tv_02.setVisibility(View.VISIBLE);
    }

    public void setText03(String text) {
        tv_03.setText(text);
        tv_03.setVisibility(View.VISIBLE);
    }

    public void setText04(String text) {
        tv_04.setText(text);
        tv_04.setVisibility(View.VISIBLE);
    }

    /**
     * Changes only the label in tv_right; the background of the containers is set separately by
     * setBackground and setButton1Background.
     */
    public void setButton1(String text) {
        tv_right.setText(text);
    }

    /**
     * Gives btn_cancle a green rounded background and turns tv_left white, so the label stays
     * readable on the darker fill.
     */
    public void setButton1Background() {
        btn_cancle.setBackgroundResource(R.drawable.background_corner_green);
        tv_left.setTextColor(Color.WHITE);
    }

    /**
     * Sets the tv_left label and also reveals the close icon, so any popup using this setter gains
     * a dismiss-only control.
     */
    public void setButton2(String text) {
        tv_left.setText(text);
        iv_cancle.setVisibility(View.VISIBLE);
    }

    /**
     * Exposes the field itself, so callers can attach watchers or change the input type directly.
     */
    public EditText getEditText() {
        return et_mobile;
    }

    /**
     * Reveals the container around et_mobile; until this is called, input can only be entered if
     * the layout shows that row by default.
     */
    public void setEditTextVisibility() {
        ln_edit.setVisibility(View.VISIBLE);
    }

    /**
     * Shows both thumbs images and hides both button labels with GONE. The button containers
     * themselves stay visible and still deliver submit and cancel clicks.
     */
    public void setzanVisibility() {
        iv_zan.setVisibility(View.VISIBLE);
        iv_bad_zan.setVisibility(View.VISIBLE);
        tv_left.setVisibility(View.GONE);
        tv_right.setVisibility(View.GONE);
    }

    /**
     * Replaces the submit container's background with the green drawable; the cancel container is
     * left unchanged.
     */
    public void setBackground() {
        btn_submit.setBackgroundResource(R.drawable.background_solder_green);
    }
}
