package com.evbevia.beepme.social;

import com.evbevia.beepme.AppTest;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.SocialNetwork;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.useCases.LoginUseCase;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



/** The social jobs' tests: users log in through the app's LoginUseCase against the server replacement. */
abstract class SocialTest extends AppTest {

    /** Logs a new Facebook user in; the app user keeps it as the landing page does after login. */
    static User loginAsMe(String firstName) {
        User user = login(firstName);
        EvbeVia.appUser().setUser(user);
        return user;
    }

    /** Logs a new Facebook user in on the server (another person's device). */
    static User login(String firstName) {
        String fbId = String.valueOf(1000000000L + (long) (Math.random() * 8000000000L));
        SocialNetwork network = SocialNetwork.newInstance(User.newInstance(firstName, "Tester", "female"),
                SocialNetwork.SocialNetworkType.FACEBOOK.toString(), fbId, "token-" + fbId, null, firstName.toLowerCase() + "@example.com");
        return facebookLogin(null, network);
    }

    /** Clicks the row of the list that shows the text. */
    static void clickRow(ViewGroup list, String text) {
        row(list, text).performClick();
    }

    /** The row of the list that shows the text. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The shown view (or child of it) whose text is the given one, else null. */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
