/*
 * Shows one activity's details from an ActivityInfo carried in the launching intent, and sets the
 * apply button from the user's registration status. init reads the extra and fills the views.
 * initData asks the server whether UserInfo.userId is registered for that id. The listeners read
 * the same activityInfo, so they depend on init having stored it.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityActivitiesDetailBinding
import com.obmerix.lftjzhwlkjyxgs.entity.ActivityInfo
import com.obmerix.lftjzhwlkjyxgs.entity.UserInfo
import com.obmerix.lftjzhwlkjyxgs.util.UtilsRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class ActivitiesDetailActivity : BaseActivity<ActivityActivitiesDetailBinding>() {

    /**
     * Stays null until init reads the "activity" extra. Later methods dereference it with !!, so a
     * missing extra makes them throw.
     */
    private var activityInfo: ActivityInfo? = null

    override fun createBinding(): ActivityActivitiesDetailBinding {
        return ActivityActivitiesDetailBinding.inflate(layoutInflater)
    }

    override fun init() {
        try {
            binding.toolbarActivitiesDetail.setNavigationIcon(R.mipmap.back_black)
            binding.toolbarActivitiesDetail.setNavigationOnClickListener {
                finish()
            }
            // API 33 and later use the typed getParcelableExtra overload, and older versions use
            // the untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activityInfo = intent.getParcelableExtra("activity", ActivityInfo::class.java)
            } else {
                activityInfo = intent.getParcelableExtra("activity")
            }

            Log.d("ActivitiesDetail", "接收到: $activityInfo")
            if (activityInfo != null) {
                Glide.with(this).load(UtilsRequest.imageUrl + activityInfo!!.coverImage).into(binding.imageCoverActivity)
                binding.tvActivityTitle.setText(activityInfo!!.title)
                // Each time string loses its last four characters, so a 20-character value shows
                // as 16. A value shorter than four characters throws; the catch below swallows it
                // and the remaining fields stay unset.
                binding.tvEventTime.setText(activityInfo!!.startTime.substring(0, activityInfo!!.startTime.length - 4) + " ~ " + activityInfo!!.endTime.substring(0, activityInfo!!.endTime.length - 4))
                binding.tvApplyTime.setText(activityInfo!!.registrationEndTime.substring(0, activityInfo!!.registrationEndTime.length - 4))
                binding.tvEventLocation.setText(activityInfo!!.activitiesAddress)
                binding.tvOrganizer.setText(activityInfo!!.organizer)
                binding.tvCoOrganizer.setText(activityInfo!!.coOrganizer)
                binding.tvContact.setText(activityInfo!!.contact)
                // The description is rendered as HTML. A null description throws at !! and is
                // caught like the other errors in init.
                binding.tvActivityDescriptionText.setText(fromHtmlCompat(activityInfo!!.activityDescription!!))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Legacy mode separates block-level elements with blank lines, as fromHtml did before the mode
     * flags existed.
     */
    fun fromHtmlCompat(html: String): Spanned {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    }

    override fun initData() {
        // Queries registration for the displayed activity, and throws if init found no extra.
        getUserRegistration(activityInfo!!.id)
    }

    override fun addListener() {
        binding.btnContactOrganizer.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL opens the dialer with the contact prefilled; it does not place the call.
            intent.data = Uri.parse("tel:${activityInfo!!.contact}")
            startActivity(intent)
        }
        binding.btnApplyActivities.setOnClickListener {
            val intent = Intent(this, ActivitiesRegistrationActivity::class.java)
            // Only the activity id is passed on to the registration screen.
            intent.putExtra("id", activityInfo!!.id)
            startActivity(intent)
        }
    }

    private fun getUserRegistration(activityId: String) {
        UtilsRequest.queryUserStatus(UserInfo.userId, activityId, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                showErrToast(getString(R.string.query_user_registration_failed))
            }
            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                try {
                    // A missing body becomes the text "null", which JSONObject rejects, so it ends
                    // in the catch and its error toast.
                    val json = JSONObject(response.body?.string().toString())
                    LogUtils.dTag("MineDeviceFragment", "getActivitiesList: $json")
                    if (json.has("code") && json.getInt("code") == 0) {
                        // A non-null result object means the user is already registered, so the
                        // button is disabled and relabelled. Otherwise it is enabled for
                        // registration.
                        if (json.optJSONObject("result") != null) {
                            runOnUiThread {
                                binding.btnApplyActivities.setEnabled(false)
                                binding.btnApplyActivities.setText(getString(R.string.registered))
                            }
                        } else {
                            runOnUiThread {
                                binding.btnApplyActivities.setEnabled(true)
                                binding.btnApplyActivities.setText(getString(R.string.event_registration))
                            }
                        }
                    } else {
                        // A missing or non-zero code counts as a failed query.
                        showErrToast(getString(R.string.query_user_registration_failed))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showErrToast(getString(R.string.query_user_registration_failed))
                }
            }
        })
    }

    companion object {
        const val TAG = "ActivitiesDetailActivity"
    }
}
