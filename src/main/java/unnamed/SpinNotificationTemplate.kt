package unnamed

import android.content.Context
import com.cash.slot.spin.android.R

class SpinNotificationTemplate : NotificationTemplate {

    override fun getPlacementId(): String {
        return "notification_permanent_spin"
    }

    override fun getAdUnitId(): String {
        return "notification_big_spin"
    }

    override fun getOrientation(): String {
        return "notification_normal_spin"
    }

    override fun getDisplayMode(): Int? {
        return R.drawable.bg_notice_card_push
    }

    override fun getRegion(): Int? {
        return R.drawable.bg_notice_push
    }

    override fun getUserAgent(context: Context): String {
        return JsonLoader.getJson(context)
    }

    override fun getHeight(): Int {
        return R.drawable.bg_btn_permanent_spin
    }

    override fun getWidth(): Int {
        return R.drawable.bg_btn_push_spin
    }

    override fun getPriority(): Int {
        return R.drawable.bg_notification_spin
    }

    override fun getBreakdownEntries(): List<Triple<Int, Int, String>> {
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
