package com.evbevia.beepme.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.BeepMeRetrofitClientBuilder;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserPartner;
import com.evbevia.beepme.model.services.PartnerRequestSyncService;
import com.evbevia.beepme.model.services.UserPartnersSyncService;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

public class PartnersTest extends SocialTest {

    @Test
    public void partnersTabShowsRequestsAndSuggestionsAndSendsConfirmAndAdd() throws Exception {
        User asking = login("Dana");
        User friend = login("Eli");
        EvbeVia.appUser().setUser(friend);
        joinTelAvivHaifa();
        User me = loginAsMe("Avi");
        post("api/v4/user/" + asking.getId() + "/partners/requests", "[{\"friend\":{\"id\":" + me.getId() + "},\"status\":\"Requested\"}]");
        server.addFacebookFriends(me.getFacebookId(), friend.getFacebookId());

        ViewGroup list = openPartnersTab();
        await(() -> findText(list, "Dana T.") != null && findText(list, "Eli T.") != null);
        row(list, "Dana T.").findViewById(R.id.button_confirm).performClick();
        assertTrue(findText(row(list, "Eli T."), "Tel Aviv › Haifa") != null);
        row(list, "Eli T.").findViewById(R.id.add_button).performClick();
        runRequestedSync("com.evbevia.beepme.model.contentProviders.PartnerRequestsContentProvider", PartnerRequestSyncService.class);
        assertEquals("Confirmed", status(asking, me));
        assertEquals("Requested", status(me, friend));
    }

    @Test
    public void removingAPartnerEndsThePartnership() throws Exception {
        User partner = login("Gil");
        User me = loginAsMe("Avi");
        post("api/v4/user/" + partner.getId() + "/partners/requests", "[{\"friend\":{\"id\":" + me.getId() + "},\"status\":\"Requested\"}]");
        post("api/v4/user/" + me.getId() + "/partners/requests", "[{\"friend\":{\"id\":" + partner.getId() + "},\"status\":\"Confirmed\"}]");

        ViewGroup list = openPartnersTab();
        await(() -> findText(list, "Gil T.") != null);
        row(list, "Gil T.").findViewById(R.id.menu_button).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getAdapter().getView(0, null, menu).performClick();
        await(() -> tabs.getSupportFragmentManager().findFragmentByTag(GenericYesNoDialogFragment.TAG) != null);
        ((MaterialDialog) ((GenericYesNoDialogFragment) tabs.getSupportFragmentManager().findFragmentByTag(GenericYesNoDialogFragment.TAG))
                .getDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> findText(list, "Gil T.") == null);
        runRequestedSync("com.evbevia.beepme.model.contentProviders.PartnerRequestsContentProvider", PartnerRequestSyncService.class);
        assertEquals("Deleted", status(partner, me));
        assertTrue(UserPartner.getAllFromDBSynced().isEmpty());
    }

    @Test
    public void partnerAddedWhileAnotherAddIsUploadingStillGetsTheRequest() throws Exception {
        User eli = login("Eli");
        EvbeVia.appUser().setUser(eli);
        joinTelAvivHaifa();
        User gil = login("Gil");
        EvbeVia.appUser().setUser(gil);
        joinTelAvivHaifa();
        User me = loginAsMe("Avi");
        server.addFacebookFriends(me.getFacebookId(), eli.getFacebookId());
        server.addFacebookFriends(me.getFacebookId(), gil.getFacebookId());

        ViewGroup list = openPartnersTab();
        await(() -> findText(list, "Eli T.") != null && findText(list, "Gil T.") != null);
        row(list, "Eli T.").findViewById(R.id.add_button).performClick();
        Retrofit.Builder api = BeepMeRetrofitClientBuilder.get();
        OkHttpClient client = EvbeVia.RETROFIT_HTTP_CLIENT.getOkClient();
        api.client(client.newBuilder().addInterceptor(chain -> {
            if (findText(list, "Gil T.") != null) { // I add Gil while Eli's request is on its way
                row(list, "Gil T.").findViewById(R.id.add_button).performClick();
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            runRequestedSync("com.evbevia.beepme.model.contentProviders.PartnerRequestsContentProvider", PartnerRequestSyncService.class);
        } finally {
            api.client(client);
        }
        runRequestedSync("com.evbevia.beepme.model.contentProviders.PartnerRequestsContentProvider", PartnerRequestSyncService.class);
        assertEquals("Requested", status(me, eli));
        assertEquals("Requested", status(me, gil));
    }

    private BeepMeTabActivity tabs;

    private ViewGroup openPartnersTab() throws Exception {
        tabs = Robolectric.buildActivity(BeepMeTabActivity.class).setup().get();
        runRequestedSync("com.evbevia.beepme.model.contentProviders.UserPartnersContentProvider", UserPartnersSyncService.class);
        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(BeepMeTabActivity.PARTNERS_TAB);
        return (ViewGroup) tabs.findViewById(R.id.partners_recyclerView);
    }

    private static String status(User from, User to) {
        JsonObject request = server.store().first("partner_requests", r -> from.getId().equals(r.getAsJsonObject("user").get("id").getAsString())
                && to.getId().equals(r.getAsJsonObject("friend").get("id").getAsString()));
        return request == null ? null : request.get("status").getAsString();
    }
}
