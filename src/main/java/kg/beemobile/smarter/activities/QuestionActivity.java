/*
 * Shows the questions for the item whose slug comes in the Constants.QUESTION intent extra, and
 * lets the user post a new one. The list is loaded by getQuestionAndShow into the shared resources
 * list and shown through a new QuestionAdapter. A send starts at onSendButtonQuestion, which goes
 * through sign-in (AuthorizationActivity, request code 1), isAuthenticatedToBeSmart and
 * loginToBeSmartService as needed before sendQuestion reads the text and askAQuestion posts it.
 * Each request is added to mCompositeSubscription, runs on an IO thread and reports on the main
 * thread, and onDestroy cancels them all. The message field keeps the last text sent, so a failed
 * post can put it back.
 */
package kg.beemobile.smarter.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.adapters.QuestionAdapter;
import kg.beemobile.smarter.models.Datum;
import kg.beemobile.smarter.models.Question;
import kg.beemobile.smarter.models.QuestionResponse;
import kg.beemobile.smarter.models.User;
import kg.beemobile.smarter.models.UserData;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class QuestionActivity extends BaseActivity {

    private static final String TAG = QuestionActivity.class.getSimpleName();
    /**
     * Questions shown by the list. The adapter holds this same list, and each loaded page is
     * appended to it.
     */
    private ArrayList<Datum> resources = new ArrayList<>();
    @BindView(R.id.toolbar_question)
    Toolbar toolbar;
    @BindView(R.id.question_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.ask_a_message)
    EditText askAMessage;
    @BindView(R.id.send_question)
    ImageButton sendQuestion;

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Holds every request this screen starts, so onDestroy can cancel them together.
     */
    private CompositeSubscription mCompositeSubscription;
    String mSlug;
    /**
     * Text of the question being sent. sendQuestion sets it, and askAQuestion and its error path
     * read it.
     */
    String message;
    SessionManager sessionManager;
    User user;
    /**
     * Confirmation dialog from the last send. The error path in askAQuestion dismisses it.
     */
    MaterialDialog dialog;
    GoogleAnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        // Created before getQuestionAndShow, which adds its request to it.
        mCompositeSubscription = new CompositeSubscription();
        analyticsHelper = new GoogleAnalyticsHelper(this);
        setupToolbar();
        getQuestionAndShow();
        sessionManager = new SessionManager(this);
        // The session is read here for the send path; the list request above does not use it.
        user = sessionManager.getUser();

        askAMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done key acts like the send button, but only when some text is
                // typed; an empty field does nothing.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (v.getText().length() > 0) {
                        onSendButtonQuestion();
                    }
                }
                // Returning false also leaves the action to the system's default handling.
                return false;
            }
        });
    }


    private void getQuestionAndShow() {
        // If the extra is absent, getStringExtra gives null and that slug is passed to the API as
        // is.
        mSlug = getIntent().getStringExtra(Constants.QUESTION);
        // retry(2) resubscribes up to two more times, so the request is tried at most three times.
        // After that onError only logs the failure and the list stays empty.
        mCompositeSubscription.add(BesmartAPIClient.get().getListQuestion(mSlug)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Question>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "get questions list completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getListQuestion failed", e);
                    }

                    @Override
                    public void onNext(Question question) {
                        // Each emitted page is appended. The layout manager and adapter are then
                        // rebuilt over the same list, so the view redraws with all items.
                        resources.addAll(question.getData());
                        setupRecycleView();

                    }
                }));
    }


    private void setupRecycleView() {

        // Fixed size tells RecyclerView that changes to the items do not change its own size.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new QuestionAdapter(resources);

        mRecyclerView.setAdapter(mAdapter);
    }

    private void setupToolbar() {
        toolbar.setTitle(R.string.question_text);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void askAQuestion() {
        // The slug is read again from the intent, so the question goes to the same item whose list
        // is shown.
        mSlug = getIntent().getStringExtra(Constants.QUESTION);
        // Posts the slug, the current user's email and the text in message, with up to three
        // attempts because of retry(2). Only a failure has a visible effect here; on success the
        // dialog shown by sendQuestion stays up.
        mCompositeSubscription.add(BesmartAPIClient.get().getAskAQuestions(mSlug, sessionManager.getUser().getEmail(), message)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuestionResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "ask question complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getAskAQuestions failed", e);
                        // The question was not taken: the dialog goes and the text is kept for
                        // another try.
                        dialog.dismiss();
                        askAMessage.setText(message);
                        Toast.makeText(QuestionActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(QuestionResponse question) {
                        Log.d(TAG, "Question next");
                    }
                }));
    }

    @OnClick(R.id.send_question)
    public void onSendButtonQuestion() {
        // There are three routes. A signed-out user is sent to sign in and continues in
        // onActivityResult. A user already logged in to the service sends at once. Otherwise the
        // session is refreshed first.
        if (!sessionManager.isUserAuthorized()) {
            startActivityForResult(new Intent(this, AuthorizationActivity.class), 1);

        } else {
            if (sessionManager.getUser() != null && sessionManager.isLoginToBeSmart()) {
                sendQuestion();
            } else {
                isAuthenticatedToBeSmart();
            }
        }

    }

    /**
     * Updates the stored user from the server, then either sends or logs in to the BeSmart service
     * first. An error is shown to the user.
     */
    private void isAuthenticatedToBeSmart() {
        mCompositeSubscription.add(BesmartAPIClient.get().isAuthenticated()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserData>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "is authenticate completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "isAuthenticated failed", e);
                        Toast.makeText(QuestionActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(UserData userData) {
                        // Stores the fresh user and flags that other views should refresh, then
                        // checks the updated login state.
                        sessionManager.setNeedUpdateView(true);
                        sessionManager.updateUser(userData.getUser());
                        if (sessionManager.isLoginToBeSmart()) {
                            sendQuestion();
                        } else {
                            loginToBeSmartService();
                        }
                    }
                }));
    }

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
                        Toast.makeText(QuestionActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Any response body counts as success; its content is not read.
                        sendQuestion();
                    }
                }));
    }

    private void sendQuestion() {
        // The text is read at send time, not at click time, so after sign-in or login the current
        // contents of the field are sent.
        message = askAMessage.getText().toString();
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(this, R.string.not_writen_anything, Toast.LENGTH_LONG).show();
        } else {
            // The request starts before the dialog is built. Its result is posted to the main
            // thread after this method returns, so the error path finds dialog already assigned.
            askAQuestion();
            askAMessage.clearFocus();
            dialog = new MaterialDialog.Builder(this)
                    .content(R.string.near_future_answer)
                    .negativeText(R.string.close)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Closing the dialog clears the field, while message still holds the
                            // text for the error path.
                            askAMessage.setText("");
                        }
                    })
                    .build();
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful sign-in under request code 1 continues the send. A cancelled one
        // leaves the typed text in place.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            isAuthenticatedToBeSmart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen on every return to it, not only when it is first created.
        analyticsHelper.sendScreenName("AskQuestionScreen");
    }

    @Override
    protected void onDestroy() {
        // Cancels outstanding requests so that no callback touches views or the dialog after the
        // screen is gone.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
