package com.evbevia.beepme.groups;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbevia.beepme.AppTest;
import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GroupsTabTest extends AppTest {

    @Test
    public void groupsTabShowsMyGroups() {
        User me = Groups.login("Dana");
        Groups.joinOnServer(server, me.getId(), Groups.place("Tel Aviv", 32.08, 34.78), Groups.place("Haifa", 32.79, 34.99));

        BeepMeTabActivity activity = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listView);
        await(() -> texts(list).contains("Tel Aviv / Haifa"));
    }

    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
