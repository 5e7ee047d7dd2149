/*
 * Shows a policy text read from an asset file under a given title and records whether the user
 * accepts or cancels. newInstance stores the path and title in the arguments, onCreateView reads
 * them back after binding the views, and onViewCreated loads the asset text into the views. Both
 * buttons go to btnClick. On accept it enables the clipboard helper and initializes the SDK; then,
 * for either choice, it notifies the optional listener, saves the choice under "policy_key" and
 * dismisses the dialog.
 */
package com.quaranex.quaranex.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.quaranex.quaranex.Application;
import com.quaranex.quaranex.R;

import app.common.ClipboardHelper;
import app.common.SdkInitializer;

public class PolicyDialogFragment extends DialogFragment {


    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvText)
    public TextView tvText;

    private static final String TXT_PATH_KEY = "txt_path_key";
    private static final String TITLE_KEY = "TITLE_KEY";

    public String txtPath;
    public String title;
    public ResultListener listener;

    public static PolicyDialogFragment newInstance(String path, String title) {
        PolicyDialogFragment dialogFragment = new PolicyDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(TXT_PATH_KEY, path);
        arguments.putString(TITLE_KEY, title);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    /**
     * Cancel and commit share this handler and are told apart by id; any view other than txtCommit
     * counts as a refusal, so result stays false.
     */
    @OnClick({R.id.txtCancel, R.id.txtCommit})
    public void btnClick(View view) {
        boolean result = false;
        if (view.getId() == R.id.txtCommit) {
            result = true;

            // The user accepted the policy, so the consent-dependent parts can start
            ClipboardHelper.setEnabled(true);
            SdkInitializer.init(Application.getInstance());
        }
        if (listener != null) {
            listener.onResult(result);
        }
        // The choice is saved for both outcomes, so a cancel overwrites an earlier accept with
        // false.
        SPUtils.getInstance().put("policy_key", result);
        this.dismiss();
    }



    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_dialog_policy, container, false);
        ButterKnife.bind(this,contentView);

        // When the fragment was built without newInstance there are no arguments, and txtPath and
        // title keep their null defaults.
        Bundle arguments = getArguments();
        if (arguments != null) {
            txtPath = arguments.getString(TXT_PATH_KEY);
            title = arguments.getString(TITLE_KEY);
        }
        return contentView;
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String txt = ResourceUtils.readAssets2String(txtPath);
        tvText.setText(txt);
        tvTitle.setText(title);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {
        void onResult(boolean isAgree);
    }
}
