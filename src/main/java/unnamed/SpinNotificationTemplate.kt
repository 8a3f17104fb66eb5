package unnamed

import android.content.Context
import com.cash.slot.spin.android.R

class SpinNotificationTemplate : NotificationTemplate {

    override fun getPermanentLayout(): String {
        return "notification_permanent_spin"
    }

    override fun getBigLayout(): String {
        return "notification_big_spin"
    }

    override fun getNormalLayout(): String {
        return "notification_normal_spin"
    }

    override fun getBigBackground(): Int? {
        return R.drawable.bg_notice_card_push
    }

    override fun getNormalBackground(): Int? {
        return R.drawable.bg_notice_push
    }

    override fun getNotificationTexts(context: Context): String {
        return JsonLoader.getJson(context)
    }

    override fun getPermanentButton(): Int {
        return R.drawable.bg_btn_permanent_spin
    }

    override fun getPushButton(): Int {
        return R.drawable.bg_btn_push_spin
    }

    override fun getPermanentBackground(): Int {
        return R.drawable.bg_notification_spin
    }

    override fun getTypeEntries(): List<Triple<Int, Int, String>> {
        return listOf(
            Triple(1001,
                R.drawable.push_1001_spin,
                "Play"),
            Triple(1002,
                R.drawable.push_1002_spin,
                "Spin")
        )
    }
}
