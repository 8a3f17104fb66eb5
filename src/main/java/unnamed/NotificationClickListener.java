package unnamed;

public interface NotificationClickListener {
    /**
     * 当通知被点击时调用
     *
     * @param notificationId 被点击的通知ID
     */
    void onNotificationClick(int notificationId);
}
