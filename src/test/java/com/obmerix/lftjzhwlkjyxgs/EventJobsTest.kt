/*
 * Robolectric tests walk the event screens from the list to the detail page and then the
 * registration form, against a substitute backend reached through call(). openEvent waits for the
 * list, clicks an item by its title and starts the detail page from the intent that the click
 * recorded. applyButton waits until the button label settles, and registrationForm chains the two
 * to reach the form. Each test seeds or checks data through the backend with the logged-in
 * account's token. Inside TestBackend.outage blocks an endpoint answers with an error page or a
 * supplied body, so failure paths can be driven.
 */
package com.obmerix.lftjzhwlkjyxgs

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.obmerix.lftjzhwlkjyxgs.activity.ActivitiesActivity
import com.obmerix.lftjzhwlkjyxgs.activity.ActivitiesDetailActivity
import com.obmerix.lftjzhwlkjyxgs.activity.ActivitiesRegistrationActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** 活动：浏览与详情、报名 */
class EventJobsTest : AppTest() {
    private fun openEvent(list: RecyclerView, title: String): ActivitiesDetailActivity {
        // The tests look up two seeded titles, so at least four rows must be loaded first; the
        // index comes from texts() over every adapter item.
        waitUntil(30000) { list.adapter!!.itemCount >= 4 }
        itemAt(list, texts(list, R.id.tv_activity_title).indexOf(title)).performClick()
        // The click only records the intent, so the detail activity is built here from that
        // recorded intent.
        return start(ActivitiesDetailActivity::class.java, nextStarted()!!).also { assertSeen(it.window.decorView) }
    }

    /** 详情页的报名按钮，等报名状态查回来 */
    private fun applyButton(detail: ActivitiesDetailActivity, text: Int): Button {
        val button = detail.findViewById<Button>(R.id.btn_apply_activities)
        // The button is compared to the resolved string, so callers pass a resource id, such as
        // R.string.registered or R.string.event_registration, to say which state they expect.
        waitUntil(30000) { button.text == app.getString(text) }
        return button
    }

    /**
     * Returns the backend's result for this user and event. The validation test treats
     * JSONObject.NULL as meaning that no registration is stored.
     */
    private fun registration(who: JSONObject, activityId: String) =
        call("/app/activities/registration?" + query("userId" to who.uid, "activityId" to activityId), token = who.token)

    /** 活动列表 → 详情页 → 报名表 */
    private fun registrationForm(title: String): ActivitiesRegistrationActivity {
        val detail = openEvent(start(ActivitiesActivity::class.java).binding.activitiesRecyclerView, title)
        applyButton(detail, R.string.event_registration).performClick()
        return start(ActivitiesRegistrationActivity::class.java, nextStarted()!!).also { assertSeen(it.window.decorView) }
    }

    /**
     * getLatestDialog is read again after each click because every click opens a new dialog. The
     * order is open sex, pick female, confirm, then open birthday and confirm. The birthday picker
     * is confirmed as it opens, and registerForAnEvent expects that to store 2000-01-01.
     */
    private fun chooseFemaleAndBirthday(form: ActivitiesRegistrationActivity) {
        form.binding.llInfoSex.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rl_female_mode).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rl_dialog_ok).performClick()
        form.binding.llInfoBirthday.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rl_dialog_ok_date).performClick()
    }

    // 发现 → 活动列表 → 详情：标题、时间、地点；已报名的活动按钮显示“已报名”，未报名的可报名
    @Test
    fun browseEventsFromDiscoverAndSeeTheRegisteredState() {
        // Each test uses its own phone(k): 7 here, 8 and 9 below. That way one test's
        // registrations do not change another test's button state.
        val me = login(phone(7), "看活动的人")
        // Registers for e1 directly through the API, so its detail page must show the registered
        // label while the other event stays open.
        call("/app/activities/apply", json("userId" to me.uid, "activityId" to "e1", "attendName" to "看活动的人", "sex" to "1",
            "birthday" to "2000-01-01", "phone" to phone(7)), me.token)
        val list = start(ActivitiesActivity::class.java, fromDiscover(R.id.ll_activity)).binding.activitiesRecyclerView
        val registered = openEvent(list, "深圳湾周末骑行")
        assertFalse(applyButton(registered, R.string.registered).isEnabled)
        assertEquals("深圳市南山区深圳湾公园", text(registered.binding.root, R.id.tv_event_location))
        // The time line must start with a full start timestamp and " ~ ", followed by anything.
        assertTrue(text(registered.binding.root, R.id.tv_event_time).matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d ~ .+")))
        // The same list is reused, and openEvent finds the second title by its text.
        assertTrue(applyButton(openEvent(list, "梧桐山爬坡挑战"), R.string.event_registration).isEnabled)
    }

    // 报名：姓名、性别、出生日期、手机号 → 提交，提示报名成功并回到详情
    @Test
    fun registerForAnEvent() {
        val me = login(phone(8), "报名者")
        val form = registrationForm("深圳湾周末骑行")
        form.binding.etName.setText("张三")
        chooseFemaleAndBirthday(form)
        form.binding.etPhone.setText(phone(8))
        form.binding.btnApplyActivities.performClick()
        // The form finishing is the sign that the submission succeeded and returned to the detail
        // page.
        waitUntil(30000) { form.isFinishing }
        assertTrue(lastToast().orEmpty().contains("报名成功"))
        val r = registration(me, "e1") as JSONObject
        // Sex is stored as the localized woman label, not as a code.
        assertEquals(listOf("张三", app.getString(R.string.woman), "2000-01-01", phone(8)),
            listOf("attendName", "sex", "birthday", "phone").map { r.getString(it) })
    }

    // 报名表的检查：没填姓名，性别、出生日期未选，手机号不对，都不提交
    @Test
    fun registrationNeedsNameGenderBirthdayAndAValidPhone() {
        // The checks fire in a fixed order: name, gender, birthday, then phone. Each click fixes
        // one field and expects the next message.
        val me = login(phone(9), "填错的人")
        val form = registrationForm("深圳湾周末骑行")
        form.binding.etPhone.setText(phone(9))
        form.binding.btnApplyActivities.performClick()
        waitUntil { lastToast().orEmpty().contains(app.getString(R.string.please_enter_name)) }
        form.binding.etName.setText("李四")
        form.binding.btnApplyActivities.performClick()
        waitUntil { lastToast().orEmpty().contains(app.getString(R.string.please_select_gender)) }
        form.binding.llInfoSex.performClick()
        // The sex dialog is confirmed without picking, and the next toast is about birthday, so
        // the default choice passes the gender check.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rl_dialog_ok).performClick()
        form.binding.btnApplyActivities.performClick()
        waitUntil { lastToast().orEmpty().contains(app.getString(R.string.please_select_birth_date)) }
        chooseFemaleAndBirthday(form)
        form.binding.etPhone.setText("12345")
        form.binding.btnApplyActivities.performClick()
        waitUntil { lastToast().orEmpty().contains(app.getString(R.string.please_enter_valid_phone_number)) }
        // The pause gives any stray submission time to arrive before the test checks that nothing
        // was stored.
        Thread.sleep(500)
        assertFalse(form.isFinishing)
        assertEquals(JSONObject.NULL, registration(me, "e1"))
    }

    // 活动列表与报名状态遇到网关错误页：提示失败，不闪退；没有地点的活动照常列出
    @Test
    fun eventScreensSurviveAGatewayErrorPageAndAnEventWithoutAPlace() {
        // This test reuses the browsing account because it only reads events.
        login(phone(7), "看活动的人")
        TestBackend.outage("/app/activities/list") {
            start(ActivitiesActivity::class.java)
            waitUntil(30000) { lastToast().orEmpty().contains(app.getString(R.string.get_image_text_failed)) }
        }
        // The event has no location field but otherwise looks like a normal record, wrapped in the
        // backend's success/code/message/result envelope.
        val event = json("id" to "e9", "title" to "无地点的活动", "status" to 1, "startTime" to "2030-06-01 08:00:00.0",
            "endTime" to "2030-06-01 12:00:00.0", "registrationEndTime" to "2030-05-30 00:00:00.0", "tags" to "骑行")
        val page = json("success" to true, "code" to 200, "message" to "", "result" to json("records" to listOf(event), "total" to 1))
        val list = TestBackend.outage("/app/activities/list", page.toString(), 200) {
            // Exactly one row is expected, so the single custom record replaces the whole list.
            start(ActivitiesActivity::class.java).binding.activitiesRecyclerView.also { waitUntil(30000) { it.adapter!!.itemCount == 1 } }
        }
        // A missing location shows as empty text rather than failing the row.
        assertEquals("", text(itemAt(list, 0), R.id.tv_activity_address))
        // With the registration lookup failing, the detail page must show its query-failed toast
        // and keep running.
        TestBackend.outage("/app/activities/registration") {
            itemAt(list, 0).performClick()
            start(ActivitiesDetailActivity::class.java, nextStarted()!!)
            waitUntil(30000) { lastToast().orEmpty().contains(app.getString(R.string.query_user_registration_failed)) }
        }
    }
}
