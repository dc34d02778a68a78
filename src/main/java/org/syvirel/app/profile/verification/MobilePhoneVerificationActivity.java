/*
 * Walks the user through adding a mobile number, requesting an SMS code, confirming a four-digit
 * code, and deleting the number again. refresh derives one of three states from deviceInfo: an
 * empty identifier means entering a number, a set but unverified identifier means entering the
 * code, and a verified identifier means showing the number. It then shows the matching view group
 * and writes the matching result code and extras onto the activity's intent. Create, validate and
 * delete requests go through rxDeviceApi on the io scheduler and return on the main thread. Each
 * pending subscriber is held in one CompositeSubscription, and whether it holds any drives the
 * loading overlay and disables the inputs. onPause drops pending requests and unregisters from the
 * event bus; onResume registers again and redraws from the current state.
 */
package org.syvirel.app.profile.verification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.device.RxDeviceApi;
import org.syvirel.api.profile.ProfileApi;
import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.R;
import org.syvirel.app.help.ZenDeskHelper;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.app.util.view.ConfirmDialog;
import org.syvirel.base.data.SyvirelDeviceInfo;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.IsoCodeInfo;
import org.syvirel.util.Logger;
import org.syvirel.util.PermissionUtil;
import org.syvirel.util.SimpleTextWatcher;
import org.syvirel.util.ViewUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Also acts as listener for the country picker, which reports through onIsoCodeInfoSelected, and
 * for the confirm dialog, which reports through onDialogConfirm.
 */
public class MobilePhoneVerificationActivity
    extends SyvirelActivity
    implements SelectCountryDialog.Listener, ConfirmDialog.Listener {

  @Inject
  SyvirelDataManager dataManager;
  @Inject
  EventBus eventBus;
  @Inject
  PermissionUtil permissionUtil;
  @Inject
  ProfileApi profileApi;
  @Inject
  RxDeviceApi rxDeviceApi;
  @Inject
  LoadingOverlayHelper loadingOverlayHelper;
  @Inject
  SyvirelSharedPreferences preferences;
  @Inject
  TelephonyManager telephonyManager;

  public static final String FINISH_EXTRA_DEVICE_INFO = "FINISH_EXTRA_DEVICE_INFO";
  public static final String FINISH_EXTRA_MOBILE_NUMBER = "FINISH_EXTRA_MOBILE_NUMBER";
  /**
   * These codes are set by setIntentResult on every refresh, so the caller gets whichever state
   * was shown last, even when the user just backs out.
   */
  public static final int RESULT_CODE_VERIFIED = 1000;
  public static final int RESULT_CODE_UNVERIFIED = 1001;
  public static final int RESULT_CODE_DELETED = 1002;

  /**
   * Never stored; refresh recomputes it from deviceInfo each time.
   */
  private enum ValidationState {
    BeforeSmsRequest,
    EnterCode,
    Verified
  }

  private static final Logger LOG = Logger.get(MobilePhoneVerificationActivity.class);
  private static final String KEY_DEVICE_INFO = "KEY_DEVICE_INFO";
  private static final String KEY_ISO_INFO = "KEY_ISO_INFO";
  /**
   * Request code passed to the confirm dialog and matched again in onDialogConfirm.
   */
  private static final int CONFIRM_DELETE_PHONE_NUMBER = 10;

  private View rootCreateNumber;
  private TextView selectedAreaCode;
  private EditText mobileNumberEditText;
  private Button changeCountry;
  private Button verify;
  private View rootValidation;
  private TextView mobileNumber;
  private EditText enterCodeEditText;
  private Button cancel;
  private Button sendCode;
  private View rootVerified;
  private TextView verifiedMobileNumber;
  private Button deleteNumber;
  private ZenDeskHelper zenDeskHelper;

  /**
   * Fallback country used when the SIM country lookup finds no entry; only non-null values are
   * ever assigned.
   */
  @NonNull
  private IsoCodeInfo selectedIsoCodeInfo = new IsoCodeInfo("DE", 49);
  private View rootTroubleShoot;

  /**
   * clear() in onPause unsubscribes and removes every pending request but leaves the composite
   * usable, so later requests can still be added.
   */
  private final CompositeSubscription subscribers = new CompositeSubscription();

  /**
   * Assigned through setDeviceInfo, which swaps null for a default, so refresh and the perform
   * methods can dereference it without a null check.
   */
  private SyvirelDeviceInfo deviceInfo;

  /**
   * The device info goes in as a serializable extra; null is accepted because onCreate replaces it
   * with a default.
   */
  public static Intent createIntent(final Context context, final SyvirelDeviceInfo deviceInfo) {
    final Intent intent = new Intent(context, MobilePhoneVerificationActivity.class);

    intent.putExtra(KEY_DEVICE_INFO, deviceInfo);

    return intent;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must come before initViews, which hands a view to the injected
    // loadingOverlayHelper.
    Syvirel.getComponent().inject(this);

    setContentView(R.layout.verify_phone);
    setTitle(R.string.verify_phone_title);

    ActivityUtil.setToolbar(this);

    zenDeskHelper = new ZenDeskHelper(this);

    initViews();

    // deviceInfo must be set before the next call, because setSelectedIsoCodeInfo calls refresh,
    // which reads deviceInfo.
    final SyvirelDeviceInfo deviceInfo = (SyvirelDeviceInfo) getIntent().getSerializableExtra(KEY_DEVICE_INFO);
    setDeviceInfo(deviceInfo);

    setToBestFittingIsoCodeInfo();
  }

  private void setToBestFittingIsoCodeInfo() {
    // When findEntry returns null for the SIM country, the default country stays selected.
    final String countryCodeIso = telephonyManager.getSimCountryIso();
    final IsoCodeInfo isoCodeInfo = IsoCodeInfo.findEntry(countryCodeIso);
    if (isoCodeInfo != null) {
      setSelectedIsoCodeInfo(isoCodeInfo);
    }
  }

  @Override
  protected void onSaveInstanceState(final Bundle outState) {
    // Keeps a pending identifier and the chosen country across recreation, such as a rotation.
    outState.putSerializable(KEY_DEVICE_INFO, deviceInfo);
    outState.putParcelable(KEY_ISO_INFO, selectedIsoCodeInfo);

    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onRestoreInstanceState(final Bundle savedInstanceState) {
    // Android calls this after onCreate and before onResume, so restored values replace the
    // intent's values before onResume redraws the views.
    final SyvirelDeviceInfo deviceInfo = (SyvirelDeviceInfo) savedInstanceState.getSerializable(KEY_DEVICE_INFO);
    if (deviceInfo != null) {
      setDeviceInfo(deviceInfo);
    }
    final IsoCodeInfo isoCodeInfo = savedInstanceState.getParcelable(KEY_ISO_INFO);
    if (isoCodeInfo != null) {
      setSelectedIsoCodeInfo(isoCodeInfo);
    }

    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards every result to the help helper so the support-ticket flow can react to its own
    // request codes.
    zenDeskHelper.zenDeskActivityResult(requestCode, resultCode, data);
  }

  private void initViews() {
    // The overlay view must be registered before the first refreshLoadingUiState call in onResume.
    loadingOverlayHelper.setView(findViewById(R.id.loading_progressbar));

    initVerificationViews();
    initValidationViews();
    initVerifiedViews();
  }

  /**
   * Initializes the root create number group
   */
  private void initVerificationViews() {
    rootCreateNumber = findViewById(R.id.root_create_number);

    selectedAreaCode = (TextView) findViewById(R.id.textview_selected_areacode);
    // The area-code label and the change-country button both open the same country picker.
    selectedAreaCode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        selectCountryAction();
      }
    });

    mobileNumberEditText = (EditText) findViewById(R.id.edittext_mobile_number);

    changeCountry = (Button) findViewById(R.id.button_change_country);
    changeCountry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        selectCountryAction();
      }
    });

    verify = (Button) findViewById(R.id.button_create_number);
    verify.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        ViewUtil.hideKeyboard(MobilePhoneVerificationActivity.this);
        performSendVerificationCode();
      }
    });
  }

  /**
   * Initializes the root validate group
   */
  private void initValidationViews() {
    rootValidation = findViewById(R.id.root_validation);

    mobileNumber = (TextView) findViewById(R.id.textview_mobile_number);

    enterCodeEditText = (EditText) findViewById(R.id.edittext_enter_code);
    // Submits automatically as soon as the text is exactly four characters long. Typing "1234"
    // sends one validation; deleting a digit and typing it again sends another.
    enterCodeEditText.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        super.onTextChanged(s, start, before, count);
        if (s != null && s.length() == 4) {
          ViewUtil.hideKeyboard(MobilePhoneVerificationActivity.this);
          performValidation(enterCodeEditText.getText().toString());
        }
      }
    });

    cancel = (Button) findViewById(R.id.button_cancel_verify);
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        ViewUtil.hideKeyboard(MobilePhoneVerificationActivity.this);
        // Unlike the delete button in the verified group, this deletes the pending number straight
        // away, with no confirmation dialog.
        performPhoneNumberDeletion();
      }
    });

    sendCode = (Button) findViewById(R.id.button_send_code);
    sendCode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        ViewUtil.hideKeyboard(MobilePhoneVerificationActivity.this);
        final String enterCode = enterCodeEditText.getText().toString();
        // Applies the same four-character rule as the text watcher; any other length only shows a
        // hint.
        if (enterCode.length() == 4) {
          performValidation(enterCode);
        }
        else {
          Snackbar.make(sendCode, R.string.verify_phone_wrong_code_length, Snackbar.LENGTH_SHORT).show();
        }
      }
    });

    rootTroubleShoot = findViewById(R.id.root_troubleshoot);
    final Button contactSupport = (Button) findViewById(R.id.contact_support);
    // The support button may be missing from the inflated layout, so it is wired only when it is
    // found.
    if (contactSupport != null) {
      contactSupport.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          ViewUtil.hideKeyboard(MobilePhoneVerificationActivity.this);
          zenDeskHelper.startZendeskCreateTicketActivity();
        }
      });
    }
  }

  /**
   * Initializes the root verified group
   */
  private void initVerifiedViews() {
    rootVerified = findViewById(R.id.root_verified);

    verifiedMobileNumber = (TextView) findViewById(R.id.textview_verified_mobile_number);

    deleteNumber = (Button) findViewById(R.id.button_delete_number);
    deleteNumber.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        ViewUtil.hideKeyboard(MobilePhoneVerificationActivity.this);
        // Only opens the confirmation; the deletion starts in onDialogConfirm when the positive
        // button returns CONFIRM_DELETE_PHONE_NUMBER.
        showDialog(new ConfirmDialog.Builder()
            .code(CONFIRM_DELETE_PHONE_NUMBER)
            .title(R.string.verify_phone_delete_dialog_title)
            .positiveButton(R.string.verify_phone_delete_dialog_yes)
            .negativeButton(R.string.verify_phone_delete_dialog_cancel)
            .build());
      }
    });
  }

  public void selectCountryAction() {
    ViewUtil.hideKeyboard(MobilePhoneVerificationActivity.this);
    // The current selection is passed in so the picker can start from it; the choice comes back
    // through onIsoCodeInfoSelected.
    showDialog(SelectCountryDialog.newInstance(selectedIsoCodeInfo));
  }

  @Override
  public void onPause() {
    super.onPause();

    eventBus.unregister(this);

    // Dropped requests never reach onNext or onError, so their results are lost. onResume then
    // finds the composite empty and shows the views as not loading.
    subscribers.clear();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Registration comes before refresh so profile events are delivered while the screen is
    // visible.
    eventBus.register(this);

    refresh();
    refreshLoadingUiState();
  }

  @Override
  public void onDialogConfirm(final int code) {
    // Any other dialog code is ignored.
    if (code == CONFIRM_DELETE_PHONE_NUMBER) {
      performPhoneNumberDeletion();
    }
  }

  /**
   * Sets visibilities of groups and contents.
   */
  public void refresh() {
    ValidationState state = ValidationState.BeforeSmsRequest;
    // A null or empty identifier stays in BeforeSmsRequest. For example, an identifier of
    // "49123456" with getVerified() false gives EnterCode.
    if (!TextUtils.isEmpty(deviceInfo.getIdentifier())) {
      if (deviceInfo.getVerified()) {
        state = ValidationState.Verified;
      }
      else {
        state = ValidationState.EnterCode;
      }
    }

    refreshViews(state);
    // Writing the result on every refresh keeps the caller's result in step with what the screen
    // currently shows.
    setIntentResult(state);
  }

  /**
   * Shows the right views.
   */
  private void refreshViews(final ValidationState state) {
    switch (state) {
      case BeforeSmsRequest:
        rootCreateNumber.setVisibility(View.VISIBLE);
        rootValidation.setVisibility(View.GONE);
        rootVerified.setVisibility(View.GONE);

        // The area-code label is updated only in this state, so a country chosen while in another
        // state appears only once the screen returns to number entry.
        selectedAreaCode.setText(selectedIsoCodeInfo.getDisplayedLocalAreaCode(this));
        break;
      case EnterCode:
        rootCreateNumber.setVisibility(View.GONE);
        rootValidation.setVisibility(View.VISIBLE);
        rootVerified.setVisibility(View.GONE);

        mobileNumber.setText(getFormattedIdentifier(deviceInfo));
        // The troubleshooting block is shown only when the help helper reports that it is
        // available.
        rootTroubleShoot.setVisibility(zenDeskHelper.isZendeskAvailable() ? View.VISIBLE : View.GONE);
        break;
      case Verified:
        rootCreateNumber.setVisibility(View.GONE);
        rootValidation.setVisibility(View.GONE);
        rootVerified.setVisibility(View.VISIBLE);

        verifiedMobileNumber.setText(getFormattedIdentifier(deviceInfo));
        break;
    }
  }

  private void setIntentResult(final ValidationState state) {
    // The activity's own launching intent is changed and returned as the result data.
    final Intent resultIntent = getIntent();
    switch (state) {
      case BeforeSmsRequest:
        // The mobile-number extra is null when the identifier is null.
        resultIntent.putExtra(FINISH_EXTRA_MOBILE_NUMBER, getFormattedIdentifier(deviceInfo));
        setResult(RESULT_CODE_DELETED, resultIntent);
        break;
      case EnterCode:
        resultIntent.putExtra(FINISH_EXTRA_DEVICE_INFO, deviceInfo);
        resultIntent.putExtra(FINISH_EXTRA_MOBILE_NUMBER, getFormattedIdentifier(deviceInfo));
        setResult(RESULT_CODE_UNVERIFIED, resultIntent);
        break;
      case Verified:
        resultIntent.putExtra(FINISH_EXTRA_DEVICE_INFO, deviceInfo);
        resultIntent.putExtra(FINISH_EXTRA_MOBILE_NUMBER, getFormattedIdentifier(deviceInfo));
        setResult(RESULT_CODE_VERIFIED, resultIntent);
        break;
    }
  }

  @Override
  public void onIsoCodeInfoSelected(@NonNull final IsoCodeInfo isoCodeInfo) {
    setSelectedIsoCodeInfo(isoCodeInfo);
  }

  private void setSelectedIsoCodeInfo(@NonNull final IsoCodeInfo isoCodeInfo) {
    // Every change of country redraws the screen, so the label follows the picker immediately.
    selectedIsoCodeInfo = isoCodeInfo;
    refresh();
  }

  /**
   * Sets the phone number and send the code.
   */
  private void performSendVerificationCode() {
    final String enteredPhoneNumber = mobileNumberEditText.getText().toString();
    // Inputs shorter than five characters, such as "1234", are rejected before any request is
    // made.
    if (enteredPhoneNumber.length() < 5) {
      Snackbar.make(mobileNumberEditText, R.string.verify_phone_error_no_phone_number_given, Snackbar.LENGTH_LONG)
          .show();
    }
    else {
      // Up to two leading zeros are dropped: one here and one more in retrieveAllDigits. With
      // country 49, "00123" becomes "0123" here, then "123", and the request number is "49123".
      final String finalPhoneNumber = enteredPhoneNumber.startsWith("0")
          ? enteredPhoneNumber.substring(1)
          : enteredPhoneNumber;

      createDevice(SyvirelDeviceInfo.createMobileDeviceInfoWithNumber(retrieveAllDigits(selectedIsoCodeInfo,
                                                                                      finalPhoneNumber)));
    }
  }

  /**
   * Creates a new Phone Number.
   *
   * @param deviceInfo The SyvirelDeviceInfo to set.
   */
  private void createDevice(final SyvirelDeviceInfo deviceInfo) {
    final CreateDeviceInfoSubscriber subscriber = new CreateDeviceInfoSubscriber();
    // The subscriber is added before subscribing so the refreshLoadingUiState call below sees it
    // and turns on the overlay. Cleanup removes it again when the request ends.
    subscribers.add(subscriber);

    rxDeviceApi.create(deviceInfo)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(subscriber);

    refreshLoadingUiState();
  }

  /**
   * Performs the validation of the phone verification.
   *
   * @param verificationCode The verification code that has been received per sms
   */
  private void performValidation(final String verificationCode) {
    if (TextUtils.isEmpty(verificationCode)) {
      Snackbar.make(rootValidation, R.string.verify_phone_error_no_verification_code_given, Snackbar.LENGTH_SHORT)
          .show();
    }
    else {
      // The code travels inside the whole deviceInfo object that is sent to validate.
      deviceInfo.setVerificationCode(verificationCode);
      final ValidateSubscriber subscriber = new ValidateSubscriber();
      subscribers.add(subscriber);

      rxDeviceApi.validate(deviceInfo)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(subscriber);

      refreshLoadingUiState();
    }
  }

  /**
   * Deletes the phone number based on given {@link #deviceInfo}.
   */
  private void performPhoneNumberDeletion() {
    final DeleteSubscriber subscriber = new DeleteSubscriber();
    subscribers.add(subscriber);

    // The number is deleted by identifier, which is set in both states whose buttons lead here.
    rxDeviceApi.delete(deviceInfo.getIdentifier())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(subscriber);

    refreshLoadingUiState();
  }

  /**
   * greenrobot EventBus delivers this on the main thread, and only between register in onResume
   * and unregister in onPause. On success the profile's mobile device replaces deviceInfo, with
   * null becoming the default. The screen is redrawn in either case.
   */
  public void onEventMainThread(final ProfileApi.GetOwnProfileEvent event) {
    refreshLoadingUiState();

    if (!event.isError()) {
      final SyvirelUserProfile syvirelUserProfile = event.getData();
      setDeviceInfo(syvirelUserProfile.getMobileDevice());
    }

    refresh();
  }

  /**
   * View changes that depend on subscribing to a result value.
   */
  private void refreshLoadingUiState() {
    // The screen counts as loading while the composite still holds any subscriber.
    final boolean newLoading = getTasksStillRunning();

    loadingOverlayHelper.setLoading(newLoading);

    // Disables every input while a request is pending, so no second request can start. The support
    // button is not in this list and stays usable.
    ViewUtil.setEnabled(!newLoading,
                        mobileNumberEditText,
                        enterCodeEditText,
                        changeCountry,
                        sendCode,
                        cancel,
                        verify,
                        deleteNumber);
  }

  private boolean getTasksStillRunning() {
    return subscribers.hasSubscriptions();
  }

  private void setDeviceInfo(final SyvirelDeviceInfo deviceInfo) {
    if (deviceInfo == null) {
      // Substituting a default keeps deviceInfo non-null for refresh and the request methods.
      this.deviceInfo = SyvirelDeviceInfo.createDefaultMobileDeviceInfo();
    }
    else {
      this.deviceInfo = deviceInfo;
    }
  }

  @Nullable
  private static String getFormattedIdentifier(final SyvirelDeviceInfo deviceInfo) {
    // Adds a plus sign in front, for example "49123" becomes "+49123"; a null identifier stays
    // null.
    return deviceInfo.getIdentifier() != null
        ? "+" + deviceInfo.getIdentifier()
        : null;
  }

  private static void showLongTextSnackbar(final View rootView, final String text) {
    final Snackbar snackbar = Snackbar.make(rootView, text, Snackbar.LENGTH_LONG);
    final View snackbarView = snackbar.getView();
    final TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
    // Allows up to four lines so longer error messages are not cut short at the snackbar's usual
    // limit.
    textView.setMaxLines(4);
    snackbar.show();
  }

  private static String retrieveAllDigits(@NonNull final IsoCodeInfo isoCodeInfo, @Nullable final String phoneNumber) {
    // Starts from the country digits, for example "49", which are returned alone when the number
    // is null or empty.
    String result = String.valueOf(isoCodeInfo.getLocalAreaDigits());

    if (!TextUtils.isEmpty(phoneNumber)) {
      final String nonPlusPhoneNumber = findAndRemoveFirstChar(phoneNumber, '+');
      final String nonZeroPhoneNumber = findAndRemoveFirstChar(nonPlusPhoneNumber, '0');

      result += nonZeroPhoneNumber;
    }

    return result;
  }

  @NonNull
  private static String findAndRemoveFirstChar(@NonNull final String phoneNumber, final char forDeletion) {
    String result = phoneNumber;

    // Removes at most one matching character, and only at position 0. "007" with '0' gives "07";
    // an empty string is returned unchanged.
    if (phoneNumber.length() > 0 && phoneNumber.charAt(0) == forDeletion) {
      result = phoneNumber.substring(1);
    }

    return result;
  }

  /**
   * Base for the three request subscribers. When a request ends, it unsubscribes, removes itself
   * from the composite and updates the loading UI. Subclasses that override onCompleted or onError
   * must call super, or the overlay stays on.
   */
  private abstract class AutoCleanSubscriber<T>
      extends Subscriber<T> {

    @Override
    public void onCompleted() {
      cleanup();
    }

    @Override
    public void onError(final Throwable e) {
      cleanup();
    }

    protected void cleanup() {
      unsubscribe();

      subscribers.remove(this);
      refreshLoadingUiState();
    }
  }

  private class CreateDeviceInfoSubscriber
      extends AutoCleanSubscriber<SyvirelDeviceInfo> {

    @Override
    public void onNext(final SyvirelDeviceInfo deviceInfo) {
      LOG.i("phone number verification code request successful");

      // The identifier is rebuilt from the text field rather than taken from the response.
      // Dropping one '0' and then applying retrieveAllDigits gives the same digits
      // performSendVerificationCode sent, as long as the field and country have not changed.
      MobilePhoneVerificationActivity.this.deviceInfo.setIdentifier(
          retrieveAllDigits(selectedIsoCodeInfo, findAndRemoveFirstChar(mobileNumberEditText.getText().toString(), '0')));
      // Clears any old code before refresh switches to the code-entry group.
      enterCodeEditText.setText(null);
      refresh();
    }

    @Override
    public void onError(final Throwable throwable) {
      super.onError(throwable);

      LOG.e(throwable, "phone number verification code request error");

      // Shows the exception's own message when it has one, otherwise the generic creation error.
      showLongTextSnackbar(mobileNumberEditText, createErrorMessage(throwable));
    }

    @NonNull
    private String createErrorMessage(@Nullable final Throwable throwable) {
      String errorStringRef = getString(R.string.verify_phone_error_when_creating);

      // A null throwable or an empty localized message falls back to the string resource.
      if (throwable != null && !TextUtils.isEmpty(throwable.getLocalizedMessage())) {
        errorStringRef = throwable.getLocalizedMessage();
      }

      return errorStringRef;
    }
  }

  private class ValidateSubscriber
      extends AutoCleanSubscriber<SyvirelDeviceInfo> {

    @Override
    public void onNext(final SyvirelDeviceInfo deviceInfo) {
      LOG.i("phone number validated");

      // The device info returned by the server replaces the local copy, with null becoming the
      // default.
      setDeviceInfo(deviceInfo);
      // The cached profile is updated too: it is marked verified and given the identifier without
      // the plus sign.
      final SyvirelUserProfile ownProfile = preferences.getProfile();
      if (ownProfile != null) {
        ownProfile.setPhoneNumberVerified(true);
        ownProfile.setPhoneNumber(MobilePhoneVerificationActivity.this.deviceInfo.getIdentifier());
        preferences.setProfile(ownProfile);
      }
      Toast.makeText(MobilePhoneVerificationActivity.this,
                     R.string.verify_phone_number_verified,
                     Toast.LENGTH_LONG).show();

      // Refreshing before finish writes the result code and extras from the returned device info,
      // so the caller receives them.
      refresh();

      finish();
    }

    @Override
    public void onError(final Throwable throwable) {
      super.onError(throwable);

      LOG.e(throwable, "phone number validation error");

      showLongTextSnackbar(mobileNumber, getString(R.string.verify_phone_error_when_validating));
    }
  }

  private class DeleteSubscriber
      extends AutoCleanSubscriber<Void> {

    @Override
    public void onCompleted() {
      // super runs first, so this subscriber is already removed and the overlay is off before the
      // views are redrawn.
      super.onCompleted();

      LOG.i("phone number deleted");

      Toast.makeText(MobilePhoneVerificationActivity.this,
                     R.string.verify_phone_number_deleted_toast,
                     Toast.LENGTH_SHORT).show();

      // An empty identifier makes the next refresh pick BeforeSmsRequest, so the result becomes
      // RESULT_CODE_DELETED.
      deviceInfo.setIdentifier("");
      mobileNumberEditText.setText(null);

      // Asks for the own profile again; onEventMainThread handles GetOwnProfileEvent by replacing
      // deviceInfo from that profile.
      profileApi.getOwn();

      refresh();
    }

    @Override
    public void onError(final Throwable throwable) {
      super.onError(throwable);

      LOG.e(throwable, "phone number deletion failed");

      showLongTextSnackbar(rootValidation, throwable.getMessage());
    }

    /**
     * A delete emits no items of interest; all follow-up work happens in onCompleted.
     */
    @Override
    public void onNext(final Void ignored) {
    }
  }

  @Override
  public String getAnalyticsPageURL() {
    // Fixed page path reported for this screen.
    return "/profile/edit/phone";
  }
}
