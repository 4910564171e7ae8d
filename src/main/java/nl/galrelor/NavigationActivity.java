/*
 * Hosts the drawer and routes deep links once the app's data is ready. onCreate and onNewIntent
 * only park an incoming link in App.deeplinkUri. onResume first makes sure data is loaded and
 * fresh; otherwise it sends the user to the loading screen under request code 981. Only then does
 * it take and follow the parked link. onActivityResult either closes the activity or parks a link
 * the loading screen returned, which the following onResume picks up. Fragment screens swap inside
 * navigation_container, while the other menu entries and links start their own activities.
 */
package nl.galrelor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import nl.galrelor.customercards.CustomerCardsActivity;
import nl.galrelor.data.DataManager;
import nl.galrelor.home.DiscoverFragment;
import nl.galrelor.offers.TrendingOffersFragment;
import nl.galrelor.offerslists.OffersListsFragment;
import nl.galrelor.offerviewer.OfferViewerActivity;
import nl.galrelor.reclamefolderandroid.R;
import nl.galrelor.search.SearchActivity;

/**
 * The main screen: a drawer around the home (the server-driven screen), offers and lists screens. Deep links of the form
 * alroren://?lists, ?aanbiedingen, ?retailers, ?retailer=id, ?search=q and ?offer=id, from the
 * launching intent or left in App.deeplinkUri by another screen, are followed on resume.
 */
public class NavigationActivity extends AlrorenBaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    public DrawerLayout drawerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        drawerLayout = findViewById(R.id.drawer_layout);
        ((NavigationView) findViewById(R.id.navigation_view)).setNavigationItemSelectedListener(this);
        // Only on a fresh start: after recreation the fragment manager restores the shown
        // fragment, which a new home fragment would replace.
        if (savedInstanceState == null) {
            showFragment(new DiscoverFragment());
        }
        if (getIntent().getData() != null) {
            App.deeplinkUri = getIntent().getData();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getData() != null) {
            App.deeplinkUri = intent.getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFinishing()) return;
        // While data is missing or expired the parked link is left in place, so it is followed on
        // the first resume after loading succeeds.
        if (!DataManager.dataLoaded() || DataManager.dataExpired()) {
            startActivityForResult(new Intent(this, LoadingScreenActivity.class), 981);
            overridePendingTransition(0, 0);
            return;
        }
        // The link is cleared before it is opened, so it is followed once; resuming back from the
        // screen it opened finds nothing parked.
        Uri uri = App.deeplinkUri;
        App.deeplinkUri = null;
        if (uri != null) {
            openDeeplink(uri);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without data (loading left, or a blocking startup message) the app closes.
        if (requestCode == 981 && resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == 981 && data != null && data.getData() != null) {
            App.deeplinkUri = data.getData();
        }
    }

    public void openDeeplink(Uri uri) {
        // The order decides ties: "?retailer=5&lists" opens the retailer. Keys with a value are
        // checked with getQueryParameter, which is null when the key is absent; keys without a
        // value, such as "?lists", are checked by name.
        if (uri.getQueryParameter("retailer") != null) {
            RetailerActivity.start(this, uri.getQueryParameter("retailer"));
        } else if (uri.getQueryParameter("search") != null) {
            SearchActivity.start(this, uri.getQueryParameter("search"));
        } else if (uri.getQueryParameter("offer") != null) {
            try {
                OfferViewerActivity.start(this, "Deeplink", Integer.parseInt(uri.getQueryParameter("offer")));
            } catch (NumberFormatException e) {
                // An offer id that is not a number is not followed.
            }
        } else if (uri.getQueryParameterNames().contains("retailers")) {
            RetailersActivity.start(this);
        } else if (uri.getQueryParameterNames().contains("lists")) {
            showFragment(new OffersListsFragment());
        } else if (uri.getQueryParameterNames().contains("aanbiedingen")) {
            showFragment(new TrendingOffersFragment());
        }
    }

    public void showFragment(Fragment fragment) {
        // The fragment is not added to the back stack, so back does not return to the previous
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.navigation_container, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The screens show a menu icon in place of the up arrow.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true for every item lets the navigation view mark the chosen item as selected.
        drawerLayout.closeDrawers();
        int id = item.getItemId();
        if (id == R.id.navigation_home) {
            showFragment(new DiscoverFragment());
        } else if (id == R.id.navigation_offers) {
            showFragment(new TrendingOffersFragment());
        } else if (id == R.id.navigation_lists) {
            showFragment(new OffersListsFragment());
        } else if (id == R.id.navigation_retailers) {
            RetailersActivity.start(this);
        } else if (id == R.id.navigation_customer_cards) {
            CustomerCardsActivity.start(this);
        } else if (id == R.id.navigation_settings) {
            SettingsActivity.start(this);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }
}
