/*
 * Entry screen offering two routes, code login and registration, each opening its own activity. It
 * registers with the default EventBus in init and unregisters in onDestroy, and it loads two
 * SharedPreferences instances in initData; failures in either setup step are printed and
 * swallowed.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import androidx.preference.PreferenceManager
import com.kongqw.network.monitor.NetworkMonitorManager
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.getSpInfo
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityLoginBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the single click listener for both buttons and tells them apart by view id in onClick.
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>(), View.OnClickListener {

    private lateinit var defaultSp : SharedPreferences
    private lateinit var mySp : SharedPreferences

    override fun createBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun init() {
        try {
            // The isRegistered check stops a repeated init from registering twice, which EventBus
            // rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        try {
            // If a lookup throws, the catch leaves the field not yet assigned, and any later read
            // of that lateinit field throws UninitializedPropertyAccessException.
            defaultSp = PreferenceManager.getDefaultSharedPreferences(this)

            mySp = getSpInfo(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun addListener() {
        binding.rlLoginButton.setOnClickListener(this)
        binding.rlRegisterButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or any other id matches no branch and does nothing.
        when (v?.id) {
            R.id.rl_login_button -> {
                // 验证码登录
                startActivity(Intent(this, CodeLoginActivity::class.java))
            }
            R.id.rl_register_button -> {
                // 注册
                startActivity(Intent(this, RegisterActivity::class.java))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded so that an init which failed to register does not make unregister throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        NetworkMonitorManager.getInstance().unregister(this)
    }

    /**
     * Handle received events
     *
     * @param content Event content
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(content: String) {

    }

    companion object {
        const val TAG = "LoginActivity"
    }
}
