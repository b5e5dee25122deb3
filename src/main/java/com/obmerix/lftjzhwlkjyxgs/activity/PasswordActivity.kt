/*
 * Lets the user enter a new password twice, plus the old one when changing it from personal info.
 * Depending on the integer "type" extra, it resets the password by phone and captcha, forwards it
 * to RegisterInfoActivity, or changes it for UserInfo.username. init reads the extras and adapts
 * the button label and the old-password row, while addListener wires the three show/hide toggles
 * and the submit button. The submit handler validates input in a fixed order, then dispatches to
 * modifyPasswordByPhone or modifyPasswordByUser. Those two share one pattern: a loading dialog
 * around the request, toasts on failure, and a success dialog leading to CodeLoginActivity.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.OnSingleClickListener
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.common.startNewActivityFinishAll
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityPasswordBinding
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class PasswordActivity : BaseActivity<ActivityPasswordBinding>() {
    /**
     * Page mode from the "type" extra: 1 is register, 2 is forgot password, 3 is change from
     * personal info. It is 0 when the extra is absent, and then the submit button passes
     * validation but takes no action.
     */
    private var type = 0
    /**
     * Both lateinit values are set in init, to an empty string if the extra is missing; reading
     * them before init runs would throw UninitializedPropertyAccessException. Only types 1 and 2
     * use them.
     */
    private lateinit var phone: String
    private lateinit var captcha: String
    //标记密码1的显示/隐藏状态,默认隐藏
    private var passwordOneHide = true
    //标记密码2的显示/隐藏状态,默认隐藏
    private var passwordTwoHide = true
    //标记旧密码的显示/隐藏状态,默认隐藏
    private var passwordOldHide = true

    override fun createBinding() = ActivityPasswordBinding.inflate(layoutInflater)

    override fun init() {
        binding.toolbarPassword.setNavigationIcon(R.mipmap.back_black)
        //左侧导航被点击时的处理
        binding.toolbarPassword.setNavigationOnClickListener {
            finish()
        }
        type = intent.getIntExtra("type",0)
        phone = intent.getStringExtra("phone") ?: ""
        captcha = intent.getStringExtra("captcha") ?: ""
        // 1 注册页面
        // 2 忘记密码页面
        // 3 个人信息修改密码页面
        if (type == 3 || type ==2){
            binding.buttonModifyPassword.text = getString(R.string.confirm_action)
        }else{
            binding.buttonModifyPassword.text = getString(R.string.next_step)
        }
        //页面是修改密码页面显示旧密码输入框
        if (type == 3) binding.rlPasswordOld.visibility = View.VISIBLE
    }
    override fun addListener() {
        //密码1隐藏/显示控制
        binding.imagePasswordOne.setOnClickListener {
            // Each toggle keeps its hide flag, the EditText's transformation and the eye icon in
            // step: a null transformationMethod shows plain text, and PasswordTransformationMethod
            // masks it. The submit handler repeats the same three updates when it reveals a field,
            // so the flag stays correct for the next tap.
            if (passwordOneHide){
                //当前状态为隐藏,需要显示
                passwordOneHide = false
                binding.etPasswordOne.transformationMethod = null
                binding.imagePasswordOne.setImageResource(R.mipmap.pass_open)
            }else {
                passwordOneHide = true
                binding.etPasswordOne.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.imagePasswordOne.setImageResource(R.mipmap.pass_close)
            }
        }
        //密码2隐藏/显示控制
        binding.imagePasswordTwo.setOnClickListener {
            if (passwordTwoHide){
                passwordTwoHide = false
                binding.etPasswordTwo.transformationMethod = null
                binding.imagePasswordTwo.setImageResource(R.mipmap.pass_open)
            }else {
                passwordTwoHide = true
                binding.etPasswordTwo.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.imagePasswordTwo.setImageResource(R.mipmap.pass_close)
            }
        }
        //旧密码隐藏/显示控制
        binding.imagePasswordOld.setOnClickListener {
            // Same toggle as the two above with the condition inverted; the outcome for each state
            // is identical.
            if (!passwordOldHide){
                passwordOldHide = true
                binding.etPasswordOld.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.imagePasswordOld.setImageResource(R.mipmap.pass_close)
            }else {
                passwordOldHide = false
                binding.etPasswordOld.transformationMethod = null
                binding.imagePasswordOld.setImageResource(R.mipmap.pass_open)
            }
        }
        //按钮下一步点击
        binding.buttonModifyPassword.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                //当前页面是修改密码页面,检查旧密码是否合规
                if (type == 3){
                    if (StringUtils.isTrimEmpty(binding.etPasswordOld.text.toString())) {
                        val errorMsg = getString(R.string.please_enter_correct_old_password)
                        showErrToast(errorMsg);
                        return
                    }
                }
                val passwordOne = binding.etPasswordOne.text.toString()
                val passwordTwo = binding.etPasswordTwo.text.toString()
                // Checks run in this order, and each failure shows one toast and returns early:
                // blank fields, format of the first, format of the second, then equality.
                // isTrimEmpty treats an all-space entry as blank, but the values passed on are not
                // trimmed.
                if (!StringUtils.isTrimEmpty(passwordOne) && !StringUtils.isTrimEmpty(
                        passwordTwo
                    )){
                    // A failing field is switched to visible text so the user can see what was
                    // typed, and its flag is set to match.
                    if (!isValidPassword(passwordOne)){
                        passwordOneHide = false
                        binding.etPasswordOne.transformationMethod = null
                        binding.imagePasswordOne.setImageResource(R.mipmap.pass_open)
                        val errorMsg = getString(R.string.password_not_meet_requirements)
                        showErrToast(errorMsg)
                        return
                    }
                    if (!isValidPassword(passwordTwo)){
                        passwordTwoHide = false
                        binding.etPasswordTwo.transformationMethod = null
                        binding.imagePasswordTwo.setImageResource(R.mipmap.pass_open)
                        val errorMsg = getString(R.string.password_not_meet_requirements)
                        showErrToast(errorMsg)
                        return
                    }
                    // Exact, case-sensitive comparison. Both values already passed
                    // isValidPassword, so a mismatch means two different well-formed passwords.
                    if (passwordOne == passwordTwo){
                        //忘记密码页面
                        if (type == 2){
                            modifyPasswordByPhone(phone,captcha,passwordOne)
                        }
                        //注册页面
                        else if (type == 1){
                            // Registration makes no request here: phone, captcha and the new
                            // password are handed on as extras, and this screen stays on the back
                            // stack because finish is not called.
                            val intent = Intent(this@PasswordActivity, RegisterInfoActivity::class.java)
                            intent.putExtra("phone",phone)
                            intent.putExtra("captcha",captcha)
                            intent.putExtra("password",passwordOne)
                            startActivity(intent)
                        }
                        //个人信息修改密码页面
                        else if (type == 3){
                            val passwordOld =  binding.etPasswordOld.text.toString()
                            modifyPasswordByUser(UserInfo.username,passwordOld,passwordOne)
                        }
                        // Reached for every type once the passwords match; for a type outside 1 to
                        // 3, nothing has been done.
                        return
                    }else{
                        val errorMsg = getString(R.string.passwords_not_match)
                        showErrToast(errorMsg);
                        // On mismatch, both new-password fields are revealed together.
                        passwordOneHide = false
                        binding.etPasswordOne.transformationMethod = null
                        binding.imagePasswordOne.setImageResource(R.mipmap.pass_open)
                        passwordTwoHide = false
                        binding.etPasswordTwo.transformationMethod = null
                        binding.imagePasswordTwo.setImageResource(R.mipmap.pass_open)
                        return
                    }
                }else{
                    //密码1或密码2有一个为空的情况
                    val errorMsg = getString(R.string.please_enter_correct_password)
                    showErrToast(errorMsg)
                    return
                }
            }
        })
    }

    /**
     * Requires the whole string to be 8 to 16 characters with at least one lowercase letter, one
     * uppercase letter and one digit, each checked by a lookahead. For example, "Abcdefg1" passes,
     * "abcdefg1" fails for lack of an uppercase letter, and "Ab1" fails on length. Symbols and
     * spaces are allowed, and the pattern is compiled again on each call.
     */
    fun isValidPassword(password: String): Boolean {
        val regex = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{8,16}$"
        return password.matches(regex.toRegex())
    }

    /**
     * Sends phone, captcha and the new password for the forgot-password flow. OkHttp delivers
     * onFailure and onResponse on a background thread, which is why the success dialog is posted
     * through runOnUiThread. Every path through both callbacks calls dismissLoadingDialog.
     */
    private fun modifyPasswordByPhone(phone:String,captcha:String,password:String){
        showLoadingDialog()
        UtilsRequest.modifyPasswordByPhone(phone,captcha,password,object : Callback{
            override fun onFailure(call: Call, e: IOException) {
                dismissLoadingDialog()
                val errorMsg = getString(R.string.password_modification_failed)
                showNormalToast(errorMsg)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A null body becomes the text "null" through toString, which JSONObject
                    // rejects with an exception. That case ends in the catch block's generic
                    // failure toast, like any other parse error.
                    val resStr = response.body?.string()
                    val resObj = JSONObject(resStr.toString())
                    LogUtils.dTag("RegisterActivity","modifyPassword: $resObj")
                    // Response contract: code 0 means success, any other code shows the server's
                    // "message", and no code at all shows the generic failure text. If "code" is
                    // not a number or "message" is missing, getInt or getString throws and the
                    // catch block shows the generic text.
                    if (resObj.has("code")){
                        val code = resObj.getInt("code")
                        if (code == 0){
                            dismissLoadingDialog()
                            runOnUiThread {
                                val prompt = getString(R.string.prompt)
                                val content = getString(R.string.password_modify_success_prompt)
                                // Only the confirm lambda acts: it opens CodeLoginActivity through
                                // startNewActivityFinishAll. The second lambda is an empty cancel
                                // action.
                                showAlertDialog(prompt,content,2,
                                    true,true,false, {
                                        // 确认点击: 跳转到登录页面
                                        startNewActivityFinishAll(this@PasswordActivity, CodeLoginActivity::class.java)
                                    }, {})
                            }
                        }else{
                            dismissLoadingDialog()
                            val msg = resObj.getString("message")
                            showNormalToast(msg)
                        }
                    }else{
                        dismissLoadingDialog()
                        val errorMsg = getString(R.string.password_modification_failed)
                        showNormalToast(errorMsg)
                    }
                }catch (e : Exception){
                    dismissLoadingDialog()
                    val errorMsg = getString(R.string.password_modification_failed)
                    showNormalToast(errorMsg)
                    e.printStackTrace()
                }
            }

        })
    }

    /**
     * Change-password flow for type 3: sends the current username with the old and new passwords.
     * The response handling mirrors modifyPasswordByPhone step for step, including the code and
     * message contract and the move to the login screen on success.
     */
    private fun modifyPasswordByUser(username:String,passwordOld:String,passwordNew:String){
        showLoadingDialog()
        UtilsRequest.modifyPasswordByUser(username,passwordOld,passwordNew,object : Callback{
            override fun onFailure(call: Call, e: IOException) {
                dismissLoadingDialog()
                val errorMsg = getString(R.string.password_modification_failed)
                showNormalToast(errorMsg)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // Same null-body and parse-error handling as in modifyPasswordByPhone:
                    // anything that is not a JSON object falls through to the catch block.
                    val resStr = response.body?.string()
                    val resObj = JSONObject(resStr.toString())
                    LogUtils.dTag("","modifyPassword: $resObj")
                    if (resObj.has("code")){
                        val code = resObj.getInt("code")
                        if (code == 0){
                            dismissLoadingDialog()
                            runOnUiThread {
                                // 弹窗提示修改成功,跳转到登录页面重新登录
                                val prompt = getString(R.string.prompt)
                                val content = getString(R.string.password_modify_success_prompt)
                                showAlertDialog(prompt,content,2,
                                    true,true,false, {
                                        // 确认点击: 跳转到登录页面
                                        startNewActivityFinishAll(this@PasswordActivity, CodeLoginActivity::class.java)
                                    }, {})
                            }
                        }else{
                            dismissLoadingDialog()
                            val msg = resObj.getString("message")
                            showNormalToast(msg)
                        }
                    }else{
                        dismissLoadingDialog()
                        val errorMsg = getString(R.string.password_modification_failed)
                        showNormalToast(errorMsg)
                    }


                }catch (e : Exception){
                    dismissLoadingDialog()
                    val errorMsg = getString(R.string.password_modification_failed)
                    showNormalToast(errorMsg)
                    e.printStackTrace()
                }
            }

        })
    }

    override fun initData() {

    }
}
