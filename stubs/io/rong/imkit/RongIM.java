/*
 * Stand-in for the RongCloud chat SDK's RongIM, which no registry here serves: it keeps the app's
 * location provider, which the chat asks when the user sends a location, and opens the chat
 * screens (a private chat, the conversation list) by intent, as the SDK does, with the target id
 * and title in the intent's rong:// address.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.message.LocationMessage;

public class RongIM {
    private static final RongIM sInstance = new RongIM();
    private LocationProvider mLocationProvider = null;

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String msg);
        }
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    public void setLocationProvider(LocationProvider provider) {
        mLocationProvider = provider;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        start(context, Uri.parse("rong://" + context.getPackageName() + "/conversation/private").buildUpon()
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build());
    }

    public void startConversationList(Context context) {
        start(context, Uri.parse("rong://" + context.getPackageName() + "/conversationlist"));
    }

    private void start(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
