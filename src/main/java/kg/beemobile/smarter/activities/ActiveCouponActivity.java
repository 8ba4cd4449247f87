/*
 * Shows the user's active coupons one page at a time and lets the user download a coupon as a PDF.
 * On each resume the screen loads page 1 directly. If the API client holds no CSRF token, it logs
 * into the service first and then loads page 1. Every network call runs on an IO thread, delivers
 * its result on the main thread and is held in one CompositeSubscription that onDestroy cancels.
 * Tapping a coupon asks for storage permission, then either opens a file already in Downloads or
 * enqueues a DownloadManager request whose completion broadcast opens the saved file.
 */
package kg.beemobile.smarter.activities;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;

import kg.beemobile.smarter.CouponClickListener;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.adapters.CouponAdapter;
import kg.beemobile.smarter.models.CouponActiveModel;
import kg.beemobile.smarter.models.CouponModel;
import kg.beemobile.smarter.models.ProfileStatusModel;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ActiveCouponActivity extends BaseActivity implements CouponClickListener {

  private static final String TAG = ActiveCouponActivity.class.getSimpleName();

  @BindView(R.id.coupon_list)
  RecyclerView mRecyclerView;
  private RecyclerView.Adapter mAdapter;
  private RecyclerView.LayoutManager mLayoutManager;
  private ArrayList<CouponModel> resources=new ArrayList<>();
  @BindView(R.id.toolbar_active_coupon)
  Toolbar toolbar;
  @BindView(R.id.null_coupon_text)
  TextView nullCouponText;
  @BindView(R.id.active_text)
  TextView activeText;
  @BindView(R.id.button_event_day)
  TextView buttonEventDay;
  @BindView(R.id.progress_bar)
  ProgressBar progressBar;
  @BindView(R.id.empty_container)
  View emptyContainer;
  @BindView(R.id.pagination_buttons)
  LinearLayout paginationButtons;
  /**
   * Page number from the last successful response; pagination clicks fall back to it when a
   * button's label can't be parsed.
   */
  public int current_page;
  private CompositeSubscription mCompositeSubscription;
  /**
   * Set only once a download is enqueued, so onStop skips unregistering when no download was
   * started.
   */
  private BroadcastReceiver broadcastReceiver;
  SessionManager sessionManager;
  GoogleAnalyticsHelper analyticsHelper;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_active_coupon);
    ButterKnife.bind(this);
    mCompositeSubscription = new CompositeSubscription();
    analyticsHelper = new GoogleAnalyticsHelper(this);
    sessionManager = new SessionManager(this);
    setupToolbar();
    setupRecycleView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, not only on creation, so returning to this screen always reloads from
    // page 1.
    if(sessionManager.isLoginToBeSmart()){
      getActiveCoupon(1);
    }else{
      loginToBeSmartService();
    }
  }

  @Override
  protected void onStop() {
    if(broadcastReceiver!=null){
      // Android throws if the receiver is no longer registered, for instance after an earlier
      // onStop, so the failure is caught and only printed.
      try {
        unregisterReceiver(broadcastReceiver);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    super.onStop();
  }

  private void getActiveCoupon(int page){
    // Hides the list and pagination and shows the spinner until a response arrives; an error is
    // only logged, so the spinner then stays visible.
    mRecyclerView.setVisibility(View.GONE);
    paginationButtons.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
    // retry(2) resubscribes after a failure up to twice, so up to three requests are made before
    // onError runs.
    mCompositeSubscription.add(BesmartAPIClient.get().getActiveCoupon(page)
        .retry(2)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CouponActiveModel>() {
          @Override
          public void onCompleted() {
            Log.d(TAG, "get active model complete");
          }
          @Override
          public void onError(Throwable e) {
            Log.e(TAG,e.getLocalizedMessage());
          }
          @Override
          public void onNext(CouponActiveModel couponActiveModel) {
            // Only status 0 updates the screen; any other status leaves the list hidden and the
            // spinner showing.
            if(couponActiveModel.getStatus()==0){
              // The list is replaced rather than appended to, because each page is shown on its
              // own. The adapter holds this same list object, so notifying it is enough.
              resources.clear();
              resources.addAll(couponActiveModel.getCoupons());
              mAdapter.notifyDataSetChanged();

              int page =couponActiveModel.getPage();
              current_page = page;

              int next_pages = couponActiveModel.countNextPages();
              if(resources.size()==0){
                progressBar.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.VISIBLE);                            
                paginationButtons.setVisibility(View.GONE);
              }else{
                emptyContainer.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // The bar appears only when there is another page to go to: page 1 with next_pages
                // 0 keeps it hidden, while page 1 with next_pages 2 shows it.
                if(next_pages > 0 || page > 1){
                  paginationButtons.setVisibility(View.VISIBLE);                  	
                }
              }
              // Button labels are refreshed on every status-0 response, including empty pages.
              preparePaginationButtons(page, next_pages);                      
            }
          }
        })
    );
  }

  /**
   * Shows up to three page numbers on each side of the current one. For example, page 5 with
   * next_pages 2 shows 4, 3 and 2 before, 5 as current, and 6 and 7 after, with the third forward
   * button hidden.
   */
  private void preparePaginationButtons(int page, int next_pages){
    Button c_button = (Button) findViewById(R.id.current);
      c_button.setText(Integer.toString(page));
      
      Button p1_button = (Button) findViewById(R.id.current_plus_1);
      Button p2_button = (Button) findViewById(R.id.current_plus_2);
      Button p3_button = (Button) findViewById(R.id.current_plus_3);
      Button m1_button = (Button) findViewById(R.id.current_minus_1);
      Button m2_button = (Button) findViewById(R.id.current_minus_2);
      Button m3_button = (Button) findViewById(R.id.current_minus_3);
      
      // All six neighbour buttons start hidden, so labels from the previous page can't linger when
      // fewer neighbours exist.
      m1_button.setVisibility(View.GONE);
      m2_button.setVisibility(View.GONE);
      m3_button.setVisibility(View.GONE);      
     
      p1_button.setVisibility(View.GONE);
      p2_button.setVisibility(View.GONE);
      p3_button.setVisibility(View.GONE);
      // The nested checks stop below page 1: page 2 shows only the 1 button, and page 3 shows 2
      // and 1.
      if(page > 1){	
          	m1_button.setText(Integer.toString(page - 1));
    	  	m1_button.setVisibility(View.VISIBLE);
          	if(page > 2){
          		m2_button.setText(Integer.toString(page - 2));
        	  	m2_button.setVisibility(View.VISIBLE);
          		if(page > 3){
              		m3_button.setText(Integer.toString(page - 3));
            	  	m3_button.setVisibility(View.VISIBLE);
          		}
          	}
      }
      if(next_pages > 0){
          	p1_button.setText(Integer.toString(page + 1));
    	  	p1_button.setVisibility(View.VISIBLE);
          	if(next_pages > 1){
          		p2_button.setText(Integer.toString(page + 2));
        	  	p2_button.setVisibility(View.VISIBLE);
          		if(next_pages > 2){
              		p3_button.setText(Integer.toString(page + 3));
            	  	p3_button.setVisibility(View.VISIBLE);
          		}
          	}
      }      
  }  

  private void setupRecycleView() {
    mRecyclerView.setHasFixedSize(true);
    mLayoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(mLayoutManager);
    // The adapter is built once around the resources list, which later loads change in place
    // instead of replacing.
    mAdapter = new CouponAdapter(resources,this,this);
    mRecyclerView.setAdapter(mAdapter);
  }

  private void setupToolbar() {
    toolbar.setTitle(R.string.activeCoupon);
    toolbar.setTitleTextColor(Color.WHITE);
    setSupportActionBar(toolbar);
    // getSupportActionBar is non-null here because the toolbar was just installed as the action
    // bar.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow acts like the back button, and the call still falls through to the superclass.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Reads the target page from the clicked button's label, so a button showing 7 loads page 7; a
   * non-numeric label leaves page_number at current_page.
   */
  public void onPaginationButtonClick(View view){    
  	  int page_number = current_page;    	
      Button button = (Button) findViewById(view.getId());
      try{
      	page_number = Integer.parseInt(button.getText().toString());
      }
      catch(NumberFormatException nfe)
      {
    	  getActiveCoupon(current_page);
      }      
      getActiveCoupon(page_number);
  }
  
  @OnClick(R.id.button_event_day)
  public void onEventDayClick() {
    startActivity(new Intent(this, TabbedActivity.class));
    // Finishing removes this screen, so pressing back from the tabbed screen doesn't return here.
    finish();
  }

  @Override
  public void onCouponClick(CouponModel couponModel) {
    // Write access is requested because the PDF is saved to the public Downloads folder; if the
    // request is denied, nothing happens.
    RxPermissions.getInstance(ActiveCouponActivity.this)
        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(new Action1<Boolean>() {
          @Override
          public void call(Boolean granted) {
            if (granted) {
              // The file name is the link's last path segment plus .pdf. For example, a link
              // ending in /coupons/42?x=1 gives 42.pdf, which is how an earlier download is found
              // on disk again.
              String fileName = Uri.parse(couponModel.getDownloadLink()).getLastPathSegment() + ".pdf";

              File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
              // A file that already exists is opened directly instead of being downloaded again.
              if (!file.exists()) {
                final DownloadManager downloadmanager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

                // The profile is fetched first because the download link needs the profile's user
                // value as its email parameter; errors and a null profile end the flow without any
                // message.
                mCompositeSubscription.add(BesmartAPIClient.get().getProfile()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ProfileStatusModel>() {
                      @Override
                      public void onCompleted() {

                      }

                      @Override
                      public void onError(Throwable e) {

                      }

                      @Override
                      public void onNext(ProfileStatusModel profile) {
                        if (profile.getProfile() != null) {
                          // The parameter is joined with "&", so the coupon link is expected to
                          // already carry a query string.
                          Uri uri = Uri.parse(couponModel.getDownloadLink()+"&email="+profile.getProfile().getUser()).normalizeScheme();
                          DownloadManager.Request request = new DownloadManager.Request(uri).setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                              .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                              .setTitle(fileName);
                          // The API client's stored cookies are sent as a Cookie header, so the
                          // download runs under the app's session.
                          request.addRequestHeader("Cookie", String.valueOf(BesmartAPIClient.get().getSharedCookiePersistor().loadAll()));
                          final long enqueue = downloadmanager.enqueue(request);
                          // The returned id lets the receiver pick out this download among all
                          // completion broadcasts.
                          registerDownloadReceiver(enqueue, downloadmanager);
                        }
                      }
                    }));
              } else {
                startActionView(file);
              }
            }
          }
        });
  }

  private void registerDownloadReceiver(final long enqueue, final DownloadManager dm) {
    broadcastReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {

          DownloadManager.Query query = new DownloadManager.Query();
          // ACTION_DOWNLOAD_COMPLETE is broadcast for every download on the device, so the query
          // is narrowed to this enqueue id.
          query.setFilterById(enqueue);
          Cursor c = dm.query(query);
          if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            // Only a successful download is opened; a failed one is ignored without a message.
            if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
              String path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
              // COLUMN_LOCAL_URI holds a file URI string, so its path is turned back into a File
              // before opening.
              ActiveCouponActivity.this.startActionView(new File(Uri.parse(path).getPath()));
            }
          }
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {

        } else if (DownloadManager.ACTION_VIEW_DOWNLOADS.equals(action)) {

        }
      }
    };
    registerReceiver(broadcastReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
  }

  private void startActionView(File file) {
    try {
      Uri uri = Uri.fromFile(file);
      MimeTypeMap map = MimeTypeMap.getSingleton();
      // Spaces are removed because the URL-based extension lookup doesn't accept them; for
      // example, "my coupon.pdf" is checked as "mycoupon.pdf".
      String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName().replace(" ", ""));
      String type = map.getMimeTypeFromExtension(ext);
      if (type == null) {
        type = "*/*";
      }
      startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type));
    } catch (Exception e) {
      // Failures to start a viewer, such as no app being able to open the file, are only printed.
      e.printStackTrace();
    }
  }

  /**
   * Signs in to the service and, on a response, loads page 1; a failure shows its message in a
   * long toast.
   */
  private void loginToBeSmartService() {
    mCompositeSubscription.add(BesmartAPIClient.get().getLoginBesmartService()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ResponseBody>() {
          @Override
          public void onCompleted() {
            Log.d(TAG, "login to be smart completed");
          }

          @Override
          public void onError(Throwable e) {
            Toast.makeText(ActiveCouponActivity.this,e.getLocalizedMessage(),Toast.LENGTH_LONG).show();
          }

          @Override
          public void onNext(ResponseBody responseBody) {
            getActiveCoupon(1);
          }
        }));
  }

  @Override
  protected void onDestroy() {
    // Cancels every pending request so that no callback touches views after the activity is gone;
    // the subscription can't be reused after this.
    if (!mCompositeSubscription.isUnsubscribed()) {
      mCompositeSubscription.unsubscribe();
    }
    super.onDestroy();
  }

}
