/*
 * Builds an email intent to the app's configured address, lists one app name per line in the body,
 * and starts it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import bludocs.iconpack.poppin.R;

import dev.jahir.blueprint.data.models.RequestApp;

import java.util.List;

public final class Mailer {
    /** Starts the request mail listing the apps; null apps means the request email is invalid. */
    public static void send(Context context, List apps, int flags) {
        if (apps == null) {
            Toast.makeText(context, "The request email address is not valid", Toast.LENGTH_LONG).show();
            return;
        }
        StringBuilder body = new StringBuilder();
        for (Object app : apps) {
            // Each element must be a RequestApp or the cast throws; an empty list gives an empty
            // body.
            body.append(((RequestApp) app).name).append('\n');
        }
        // The address comes from the email string resource; ACTION_SENDTO with a mailto URI is
        // meant for email apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Icon request");
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        // Throws ActivityNotFoundException when no installed app handles mailto.
        context.startActivity(intent);
    }
}
