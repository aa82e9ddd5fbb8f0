/*
 * Sign-in screen. It checks the email and password locally, hides the keyboard, and hands the
 * credentials to LoginViewModel.doLogin along with this activity. A tap on the password field's
 * right-hand icon toggles between masked and plain text. isPasswordVisible tracks that state and
 * is set back to masked before every login attempt. The screen is locked to portrait before the
 * layout is set.
 */
package com.dn.deepnorth;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.dn.deepnorth.viewmodels.LoginViewModel;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = getClass().getName();
    private EditText edtUsername, edtPassword;
    private TextView txtForgotPassword;
    private Button btnLogin;
    private LoginViewModel loginViewModel;
    boolean isPasswordVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_login);
        init();
        initToolBar();
        // AndroidViewModelFactory gives the view model access to the Application, and the provider
        // keeps the same instance across configuration changes.
        loginViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(this.getApplication())).get(LoginViewModel.class);
    }

    private void init() {
        edtUsername = findViewById(R.id.email);
        edtPassword = findViewById(R.id.password);
        txtForgotPassword = findViewById(R.id.forget_password);
        btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        txtForgotPassword.setOnClickListener(this);
        edtPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, following the left,
                // top, right, bottom order.
                final int DRAWABLE_RIGHT = 2;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A lift counts as an icon tap when its x position is at or beyond the field's
                    // right edge minus the icon's width. Other touches fall through to normal
                    // editing.
                    if (event.getRawX() >= (edtPassword.getRight() - edtPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        // The cursor position is saved here and restored after the transformation
                        // is swapped, so toggling does not move the caret.
                        int selection = edtPassword.getSelectionEnd();
                        if (isPasswordVisible) {
                            edtPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.password_hide, 0);
                            edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            isPasswordVisible = false;
                        } else {
                            edtPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.password_visible, 0);
                            edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            isPasswordVisible = true;
                        }
                        edtPassword.setSelection(selection);
                        // Returning true consumes the tap, so it does not also move the cursor or
                        // open the keyboard.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Opens company selection and finishes, so back does not return to the login screen.
     */
    public void gotoNext(View view) {
        Intent intent = new Intent(this, SelectCompanyActivity.class);
        startActivity(intent);
        finish();
    }

    private void initToolBar(){
        Toolbar myToolbar = findViewById(R.id.toolbar);
        TextView title = myToolbar.findViewById(R.id.toolbar_title);
        title.setText(R.string.action_sign_in);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_login) {
            Log.d("TAG", "Release Mode");
            String email = edtUsername.getText().toString();
            String password = edtPassword.getText().toString();

            // The password is masked again before validation, so the field never stays in plain
            // text after a login attempt.
            if (isPasswordVisible) {
                edtPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.password_hide, 0);
                edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                isPasswordVisible = false;
            }

            if (validate()) {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                loginViewModel.doLogin(email, password, this);
            }
        } else if (id == R.id.forget_password) {
        }
    }

    /**
     * Both fields are checked even when the first one fails, so both error messages can show at
     * once. The email must match the platform's EMAIL_ADDRESS pattern. The password needs at least
     * 4 characters, so "abc" fails and "abcd" passes.
     */
    public boolean validate() {
        boolean valid = true;

        String email = edtUsername.getText().toString();
        String password = edtPassword.getText().toString();

        if (email.isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            edtUsername.setError("enter a valid email address");
            valid = false;
        } else {
            edtUsername.setError(null);
        }

        if (password.isEmpty() || password.length() < 4 ) {
            edtPassword.setError("enter the password");
            valid = false;
        } else {
            edtPassword.setError(null);
        }

        return valid;
    }
}
