/*
 * Collects a phone number, password and confirmation, and drives two server requests from one
 * validation path. Tapping the verification label requests an SMS code, and tapping the register
 * button submits the account. attemptRegister checks the fields in a fixed order and shows a toast
 * for the first failure only. Once every check passes, it dispatches by action name to
 * sendMobileCode or register. The register request carries mobile, code and password both as URL
 * parameters and as a Base64 form part, and each response goes to its own callback object that
 * holds this activity.
 */
package com.garradex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garradex.http.RestUrlBuilder;
import com.garradex.util.ClickThrottle;
import com.garradex.util.CodeCountDownTimer;
import com.garradex.util.FormPart;
import com.garradex.util.OkHttpUtils;
import com.lamzuan.u.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    Button registerButton;
    String verificationCode = "";
    private EditText phoneEdit, pwdEdit, confirmPwdEdit, verificationEdit;
    private TextView verificationText, agreementText;
    private CheckBox agreeCheckBox;

    /**
     * Accepts exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more digits. For
     * example "13800000000" matches, while "12800000000" and a 10-digit number do not; null or
     * empty returns false without reaching matches.
     */
    public static boolean isPhoneNumber(String phone) {
        return TextUtils.isEmpty(phone) ? false : phone.matches("[1][34578]\\d{9}");
    }

    /**
     * The order of the checks decides which toast appears, so a form with both phone and password
     * empty reports only the phone. An action name other than the two handled below passes
     * validation and then does nothing.
     */
    public void attemptRegister(String url_action) {
        if (phoneEdit.getText().toString().equals("")) {
            showToast("请输入手机号");
        } else if (!phoneEdit.getText().toString().equals("")
                && !isPhoneNumber(phoneEdit.getText().toString())) {
            showToast("请输入正确的手机号码");
        } else if (pwdEdit.getText().toString().equals("")) {
            showToast("请输入密码");
        } else if (confirmPwdEdit.getText().toString().equals("")) {
            showToast("请输入确认密码");
        } else if (!confirmPwdEdit.getText().toString().equals(pwdEdit.getText().toString())) {
            showToast("两次密码不一致");
        } else {
            // The code field is checked only for registration, because requesting a code has to
            // work before any code is typed.
            if (url_action.equals("C_Register")) {
                if (verificationEdit.getText().toString().equals("")) {
                    showToast("请输入验证码");
                    return;
                } else if (!verificationEdit.getText().toString().equals("")
                        && !verificationEdit.getText().toString().equals(verificationCode)) {
                    showToast("验证码错误");
                    return;
                }
            }
            // For registration the agreement box must also be checked; when it is not, the click
            // ends without any toast.
            if (url_action.equals("C_SendMobileCode")) {
                sendMobileCode(url_action);
            } else if (url_action.equals("C_Register")
                    && agreeCheckBox.isChecked()) {
                register(url_action);
            }
        }
    }

    public void sendMobileCode(String url_action) {
        // The 120000 ms countdown with 1000 ms ticks starts before the request is built, so it
        // runs whatever the outcome of the request.
        CodeCountDownTimer timer = new CodeCountDownTimer(verificationText,
                120000, 1000);
        timer.start();
        RestUrlBuilder urlBuilder = new RestUrlBuilder();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // params stays empty here; the phone number is passed to the builder as its own argument.
        String url = urlBuilder.buildMobileTokenUrl(url_action,
                phoneEdit.getText().toString(), params);
        Log.i("rrcc", url_action + "--" + url);
        OkHttpUtils.get(url, new RegisterCodeCallback(this));
    }

    /**
     * Sends the same mobile, code and password twice: as URL parameters and inside a single form
     * part named "payload".
     */
    public void register(String url_action) {
        RestUrlBuilder builder = new RestUrlBuilder();
        List<NameValuePair> authParams = new ArrayList<NameValuePair>();
        // userType goes into the auth parameter list as an empty string.
        authParams.add(new BasicNameValuePair("userType", ""));

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mobile", phoneEdit.getText()
                .toString()));
        params.add(new BasicNameValuePair("code", verificationEdit.getText()
                .toString()));
        params.add(new BasicNameValuePair("password", pwdEdit.getText()
                .toString()));

        String query = builder.joinQuery(params);

        List<FormPart> reqParts = new ArrayList<FormPart>();
        FormPart payload;
        try {
            // Base64.DEFAULT wraps lines and ends the output with a newline, so the payload text
            // contains line breaks. UTF-8 is a charset every Java runtime must support; if the
            // catch were reached, reqParts would stay empty and the post would go out with no
            // payload.
            payload = new FormPart("payload", Base64.encodeToString(
                    query.getBytes("UTF-8"), Base64.DEFAULT));
            reqParts.add(payload);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The action name is passed here as the literal "C_Register" rather than the url_action
        // argument.
        OkHttpUtils.post(builder.buildRegisterUrl("C_Register", "", authParams,
                params), new RegisterSubmitCallback(this), reqParts);
    }

    void initViews() {
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        pwdEdit = (EditText) findViewById(R.id.pwd_edit);
        confirmPwdEdit = (EditText) findViewById(R.id.confirmpwd_edit);
        verificationEdit = (EditText) findViewById(R.id.verification_edit);
        findViewById(R.id.tv_login).setOnClickListener(this);
        verificationText = (TextView) findViewById(R.id.tv_verification);
        verificationText.setOnClickListener(this);
        registerButton = (Button) findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);
        agreeCheckBox = (CheckBox) findViewById(R.id.checked);
        agreementText = (TextView) findViewById(R.id.tv_agreement);
        agreementText.setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);

        // Sets the button shade from the box's starting state; changes after that go to the
        // listener attached below.
        if (!agreeCheckBox.isChecked()) {
            registerButton.setBackgroundColor(getResources().getColor(R.color.color_F0));
        } else {
            registerButton.setBackgroundColor(getResources().getColor(R.color.color_5f));
        }
        agreeCheckBox.setOnCheckedChangeListener(new RegisterCheckChangeListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                try {
                    // checkFastClick gets a 1500 ms window for this view id, and a true result
                    // ignores the click. Any exception thrown inside the block is swallowed.
                    if (!ClickThrottle.checkFastClick(R.id.tv_login, 1500))
                        finish();
                } catch (Exception e) {
                }
                break;
            case R.id.btn_register:
                if (!ClickThrottle.checkFastClick(R.id.btn_register, 1500))
                    attemptRegister("C_Register");
                break;
            case R.id.back_btn:
                try {
                    finish();
                } catch (Exception e) {
                }
                break;
            case R.id.tv_verification:
                if (!ClickThrottle.checkFastClick(R.id.tv_verification, 1500))
                    attemptRegister("C_SendMobileCode");
                break;
            case R.id.tv_agreement:
                // Opens the agreement page in WebViewActivity, passing the address and the page
                // title as extras.
                Intent intent = new Intent(baseContext, WebViewActivity.class);
                intent.putExtra("Url", "http://shop.example/agreement");
                intent.putExtra("title", "注册协议");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes this screen directly and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
