package cn.alvarel.alvarel2b.activity;

import android.os.CountDownTimer;

/**
 * Runs while a sent message waits for its "sendStatus"; when it runs out the message is flagged
 * for resend.
 */
class SocketChatResendTimer extends CountDownTimer {
    final SocketChatActivity activity;
    final String msgId;

    SocketChatResendTimer(SocketChatActivity activity, long millisInFuture, long countDownInterval, String msgId) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.msgId = msgId;
    }

    /**
     * Only the end of the countdown matters. Ticks do nothing, so countDownInterval has no visible
     * effect.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    /**
     * This fires unless the timer is cancelled first, for example once the send status arrives.
     */
    @Override
    public void onFinish() {
        activity.flagResend(msgId);
    }
}
