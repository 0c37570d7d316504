package com.yx.uabridge;

import com.unity3d.player.UnityPlayer;

/**
 * The one bridge to Unity: each event reaches the game object "Platform" as the method
 * "Callback_" + the event's name, with its value, if any, as the text.
 */
public class UnityHandler {
    public enum Message {
        onCreate, onStart, onResume, onPause, onStop, onDestroy
    }

    private static final UnityHandler sInstance = new UnityHandler();

    public static UnityHandler getInstance() {
        return sInstance;
    }

    public void sendMessage(Message message) {
        send(message.name(), "");
    }

    public void onVideoFetchFailed() {
        send("onVideoFetchFailed", "");
    }

    public void onVideoFetchCompleted() {
        send("onVideoFetchCompleted", "");
    }

    public void onVideoStarted() {
        send("onVideoStarted", "");
    }

    public void onVideoCompleted() {
        send("onVideoCompleted", "");
    }

    public void onPurchaseSuccess(int goodsIndex) {
        send("onPurchaseSuccess", String.valueOf(goodsIndex));
    }

    private void send(String event, String text) {
        UnityPlayer.UnitySendMessage("Platform", "Callback_" + event, text);
    }
}
