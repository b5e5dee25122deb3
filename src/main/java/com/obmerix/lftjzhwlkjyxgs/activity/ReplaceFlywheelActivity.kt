/*
 * Shows the connected device's flywheel gear and lets the user pick a new one from a dialog. The
 * choice is sent over Bluetooth, and the screen changes only when the device's reply confirms it.
 * init registers for EventBus events, reads the gear from UserDeviceInfo.edsDevice and builds the
 * dialog once; the click listener then reopens that same dialog. gearChoose is shared state: list
 * taps overwrite it, the OK button sends it, and a confirming reply resets it to the gear the
 * device reports.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.adapter.GearChooseAdapter
import com.obmerix.lftjzhwlkjyxgs.base.BaseActivity
import com.obmerix.lftjzhwlkjyxgs.bluetooth.ByteUtils
import com.obmerix.lftjzhwlkjyxgs.bluetooth.DataSendUtils
import com.obmerix.lftjzhwlkjyxgs.common.Constants
import com.obmerix.lftjzhwlkjyxgs.common.UtilDialog
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.common.showNormalToast
import com.obmerix.lftjzhwlkjyxgs.databinding.ActivityReplaceFlywheelBinding
import com.obmerix.lftjzhwlkjyxgs.entity.BleReceiveEvent
import com.obmerix.lftjzhwlkjyxgs.entity.GearChoose
import com.obmerix.lftjzhwlkjyxgs.entity.UserDeviceInfo
import kotlin.experimental.and
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReplaceFlywheelActivity : BaseActivity<ActivityReplaceFlywheelBinding>() {

    // 档位选择框
    private lateinit var gearChooseDialog: AlertDialog

    // 档位选择列表
    private lateinit var gearChooseRecyclerView: RecyclerView

    // 档位选择列表适配器
    private lateinit var gearChooseAdapter: GearChooseAdapter

    // 选择的档位
    private var gearChoose: Int = 0

    override fun createBinding(): ActivityReplaceFlywheelBinding {
        return ActivityReplaceFlywheelBinding.inflate(layoutInflater)
    }

    override fun init() {
        binding.toolbarReplaceFlywheel.setNavigationIcon(R.mipmap.back_black)
        binding.toolbarReplaceFlywheel.setNavigationOnClickListener {
            finish()
        }

        // 注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // 显示当前档位
        binding.tvGearNum.text = "${UserDeviceInfo.edsDevice!!.gear}S"
        // 当前选择的档位
        gearChoose = UserDeviceInfo.edsDevice!!.gear

        // 初始化档位选择框
        initGearChooseDialog()
    }

    override fun addListener() {
        //  替换飞轮
        binding.llReplaceFlywheel.setOnClickListener {
            // 显示档位选择框
            showGearChooseDialog()
        }
    }

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        //反注册
        if (EventBus.getDefault().isRegistered(this)) {
            // Pairs with the register call in init, so this finished activity receives no more
            // Bluetooth events.
            EventBus.getDefault().unregister(this)
        }
    }

    // 接收蓝牙数据回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: Any) {
        when (msg) {
            is BleReceiveEvent   -> {
                // Masking with 0x7F.inv(), which is 0x80 as a byte, keeps only the top bit of the
                // function byte; for example 0x90 and 0x80 gives 0x80.
                val functionByte = (msg.data[1] and (0x7F.inv().toByte()))
                // A frame counts as an error reply only when byte 0 is 1 and the function byte has
                // its top bit set.
                if (msg.data[0].toInt() == 1 && functionByte == (0x80).toByte()) {
                    // 失败
                    showErrToast(getString(R.string.received_error_message))
                    return
                }
                else if (msg.data[1] == (0x10).toByte()) {
                    // The frame must carry at least 8 bytes for these ranges. Bytes 2 and 3 must
                    // be 04 0A and bytes 4 and 5 must be 00 01 before bytes 6 and 7 are read as
                    // the new gear.
                    val controlCode = msg.data.copyOfRange(2, 4)
                    val expectedBytes = byteArrayOf(0x00, 0x01)
                    if (msg.data.copyOfRange(4, 6).contentEquals(expectedBytes) && controlCode.contentEquals(
                            byteArrayOf(
                                0x04,
                                0x0A
                            )
                        )
                    ) {
                        val hex = msg.data.copyOfRange(6, 8)
                        val flywheelGear = ByteUtils.byteArrayToInt(hex)
                        // The stored device gear and the local choice are updated only here, from
                        // the device's own reply, never when the user presses OK.
                        UserDeviceInfo.edsDevice!!.gear = flywheelGear
                        gearChoose = flywheelGear
                        // 当前档位
                        binding.tvGearNum.text = "${gearChoose}S"
                        showNormalToast(getString(R.string.flywheel_speed_setting_success))
                    }
                }
            }
        }
    }

    // 档位选择框
    private fun initGearChooseDialog() {
        // Built once in init and reused on every show, so list selection state lives on in the
        // adapter between openings.
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.dialog_flywheel_choose, null, false)
        gearChooseDialog = builder.setView(view).create()
        gearChooseRecyclerView = view.findViewById(R.id.rv_gear_choose)
        val llDialogChooseOk = view.findViewById<LinearLayout>(R.id.ll_dialog_choose_ok)
        val gearChooseList = arrayListOf<GearChoose>()
        // Rows follow the order of FLYWHEEL_GEAR_NUM, so an adapter position is also an index into
        // that constant, and every row starts unselected.
        Constants.FLYWHEEL_GEAR_NUM.forEach { item ->
            gearChooseList.add(GearChoose(item, false))
        }
        gearChooseRecyclerView.layoutManager = LinearLayoutManager(this)
        gearChooseAdapter = GearChooseAdapter(this, gearChooseList)
        gearChooseRecyclerView.adapter = gearChooseAdapter
        gearChooseAdapter.setOnItemClickListener(object : GearChooseAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Only records the pending choice; nothing is sent until the OK button is pressed.
                gearChoose = gearChooseList[position].gear

            }
        })
        llDialogChooseOk.setOnClickListener {
            // Sends the pending gear; the displayed gear stays unchanged until onEvent handles the
            // confirming reply.
            DataSendUtils.setGearNum(gearChoose)
            dismissGearChooseDialog()
        }
    }

    private fun showGearChooseDialog() {
        // Preselects the row at gearChoose's index in FLYWHEEL_GEAR_NUM, which matches the
        // adapter's row order.
        gearChooseAdapter.setSelect(Constants.FLYWHEEL_GEAR_NUM.indexOf(gearChoose))
        // Sized to 90% of the activity's width and height values.
        UtilDialog.showDialogFullScreen(
            gearChooseDialog, (width * 0.9).toInt(), (height * 0.9).toInt(), false
        )
    }

    private fun dismissGearChooseDialog() {
        // The isShowing check makes dismissing a dialog that is already closed do nothing.
        if (gearChooseDialog.isShowing) {
            gearChooseDialog.dismiss()
        }
    }
}
