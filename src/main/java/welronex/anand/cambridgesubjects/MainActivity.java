/*
 * Main screen: a two-page ViewPager with home and favourites pages, placed inside a drawer layout
 * whose navigation menu switches pages or opens the about screen, plus a chain of first-run help
 * dialogs. The home and favourites objects fill LinearLayouts created here, and the adapter puts
 * those layouts into the pages. The adapter constructor sets favScroll, which the page-change
 * listener reads. Selecting the favourites page refreshes it, scrolls it to the top and shows its
 * tutorial 600 ms later. The welcome dialog's button stores a "welcome" value and then opens a
 * favourites dialog; that dialog's button stores "welcome1" and opens the drawer when the "nav"
 * value is still -1.
 */
package welronex.anand.cambridgesubjects;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    ViewPager viewPager;
    LinearLayout homeLayout;
    home homePage;
    LinearLayout favouritesLayout;
    favourites favouritesPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        homeLayout = new LinearLayout(getApplicationContext());
        homeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        homeLayout.setOrientation(LinearLayout.VERTICAL);
        homeLayout.setGravity(Gravity.CENTER);
        long time = System .currentTimeMillis();
        Log.i("system",""+time);
        // home receives the application context, this activity and the layout it fills; the
        // adapter later shows homeLayout as page 0.
        homePage = new home(getApplicationContext(),this,homeLayout);

        favouritesLayout = new LinearLayout(getApplicationContext());
        favouritesLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        favouritesLayout.setOrientation(LinearLayout.VERTICAL);
        favouritesLayout.setGravity(Gravity.CENTER);
        // favourites also gets the toolbar, which the page-change listener below changes as well.
        favouritesPage = new favourites(getApplicationContext(),this,favouritesLayout,toolbar);

        viewPager = new ViewPager(getApplicationContext());
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Creating the adapter sets favScroll to the second ScrollView, so it is no longer null
        // once this line has run.
        viewPager.setAdapter(new adapter());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 restores both the app title and the primary background colour; the
                // favourites branch sets only the title itself.
                if(position == 0) {
                    toolbar.setTitle(getString(R.string.app_name));
                    toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }else {
                    toolbar.setTitle("Favourites");
                    // The favourites list is rebuilt each time its page is selected, so favourites
                    // added from the home page appear there.
                    favouritesPage.update();
                    if (favScroll != null) {
                        favScroll.scrollTo(0, 0);
                    }

                    // The Handler is created on the UI thread, so the tutorial is shown on that
                    // thread 600 ms after the page is selected.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            favouritesPage.showTutorial();
                        }
                    }, 600);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ViewGroup lay = (ViewGroup) findViewById(R.id.lay);
        // The pager is built in code, so it is added to the lay container here instead of coming
        // from the layout XML.
        lay.addView(viewPager);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match whether the drawer is open or closed.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //start tutorial if one hasn't been shown

        final smartHelp help = new smartHelp(getApplicationContext(), this);
        // The third argument is the same "welcome" key that the button handler below writes to
        // saves.
        help.showDialog("Welcome!", "Welcome To " + getResources().getString(R.string.app_name_version), "welcome");
        help.getBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                help.getDlg().dismiss();
                // Stores 12 under "welcome" before the next dialog is scheduled.
                new saves(getApplicationContext()).putInt(getApplicationContext(),"welcome", 12);
               new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The favourites dialog is chained to open 500 ms after the welcome dialog
                        // is dismissed.
                        showFavouritesTutorial(drawer);
                    }
                },500);
            }
        });
    }

    /**
     * Second step of the first-run chain; it runs only from the welcome dialog's button handler.
     */
    private void showFavouritesTutorial(DrawerLayout drawer) {
        final smartHelp help = new smartHelp(getApplicationContext(), this);
        help.showDialog("Favourites", "Click the top left icon and select favourites to view your favourites\n\nOR\n\nSlide this page to the left", "welcome1");
        help.getBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                help.getDlg().dismiss();
                new saves(getApplicationContext()).putInt(getApplicationContext(),"welcome1", 12);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The drawer opens only while "nav" reads -1, and 12 is written first, so
                        // later runs skip this step while that value stays stored.
                        if(new saves(getApplicationContext()).getInt(getApplicationContext(),"nav")==-1){
                            new saves(getApplicationContext()).putInt(getApplicationContext(),"nav",12);
                            drawer.openDrawer(Gravity.START);
                        }
                    }
                },500);
            }
        });
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back is handled in order: close an open drawer, otherwise return from favourites to the
        // home page, and only on the home page fall through to the default back behaviour.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if(viewPager.getCurrentItem()>0){
            viewPager.setCurrentItem(0);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated, so the options menu has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    ScrollView favScroll;
    /**
     * A fixed two-page adapter; its ScrollViews are created once here and reused by
     * instantiateItem.
     */
    class adapter extends PagerAdapter{
        List<ScrollView> scrollViews = new ArrayList<>();
        public adapter() {
            ScrollView first = new ScrollView(getApplicationContext());
            first.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            scrollViews.add(first);

            ScrollView second = new ScrollView(getApplicationContext());
            second.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            scrollViews.add(second);
            favScroll = second;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Page 0 adds and returns homeLayout itself, while page 1 wraps favouritesLayout in
            // the second ScrollView and returns that ScrollView.
            ScrollView scrollView = scrollViews.get(position);
            ViewGroup v = scrollView;
            if(position==0){
                container.addView(homeLayout);
                v = homeLayout;
            }else {
                scrollView.addView(favouritesLayout);
                container.addView(v);
            }
            // The returned object must be the view that was added to the container, because
            // isViewFromObject compares the two by identity.
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes only the page view from the pager; favouritesLayout stays inside its
            // ScrollView.
            container.removeView((View) object);
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Home and favourites move the pager to page 0 or 1, and about starts a separate activity;
        // in every case the drawer is then closed and true marks the item as handled.
        if (id == R.id.nav_home) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.nav_favourites) {
            viewPager.setCurrentItem(1);
        }  else if (id == R.id.nav_about) {
            startActivity(new Intent(this,about.class));
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
