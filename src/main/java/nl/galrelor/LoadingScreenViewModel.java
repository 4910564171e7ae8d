/*
 * Runs a loading screen that checks connectivity, fetches remote config and picks a startup
 * message for the installed version code. Only when no startup message is picked does it go on to
 * load data and request a banner. Progress comes from two animators, one for data loading and one
 * for the splash banner timer, whose values are averaged into progressLiveData. Outcomes go to
 * contentLiveData, and onCleared disposes the three stored subscriptions.
 */
package nl.galrelor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import nl.galrelor.api.AdsClient;
import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.data.DataManager;
import nl.galrelor.data.StartupMessage;

public class LoadingScreenViewModel extends ViewModel {
	public final MutableLiveData<AdsClient.BannerResult> bannerResultLiveData = new MutableLiveData<>();
	public final MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();
	/**
	 * Carries mixed payloads: the string "showNoInternetDialog", a StartupMessage or a Throwable,
	 * so observers must tell them apart by type.
	 */
	public final SingleLiveEvent<Object> contentLiveData = new SingleLiveEvent<>();
	/**
	 * Each progress half runs from 0 to 100 and is averaged with the other, so a banner at 50 and
	 * data at 30 show 40.
	 */
	public int splashBannerProgress;
	public ValueAnimator splashBannerProgressAnimator;
	public int loadDataProgress;
	public ValueAnimator loadDataProgressAnimator;
	public Disposable loadDataDisposable;
	public Disposable getConfigDisposable;
	public Disposable bannerDisposable;

	public LoadingScreenViewModel() {
		App.log();
		// Starting here means the connectivity check and config fetch run once for each ViewModel
		// instance.
		getConfig();
	}

	public void getConfig() {
		getConfigDisposable = Completable
				.create(emitter -> {
					ConnectivityManager cm = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
					// With no ConnectivityManager the check is skipped and the Completable
					// completes as if online.
					if (cm != null) {
						NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
						// active network can be null without having internet tho
						if (activeNetwork == null || !activeNetwork.isConnected()) {
							// The check runs on the io scheduler, so the sleep only delays that
							// thread. With retry(3) an offline device is checked four times, about
							// two seconds in all, before the error handler runs.
							Thread.sleep(500);
							emitter.onError(new Throwable("showNoInternetDialog"));
							return;
						}
					}
					emitter.onComplete();
				})
				.retry(3)
				.subscribeOn(Schedulers.io())
				.subscribe(this::loadConfig, throwable -> {
					// Clears progress before posting the no-internet signal.
					progressLiveData.postValue(null);
					contentLiveData.postValue("showNoInternetDialog");
				});
	}

	public void loadConfig() {
		ConsumerApiClient.getConfig(true)
				.observeOn(AndroidSchedulers.mainThread())
				.map(configResponse -> configResponse.config)
				.doOnSuccess(config -> {
					setLoadingProgress(30);

					// A config without features leaves the feedback flag at its current value.
					if (config.features != null) {
						DataManager.feedbackEnabled.postValue(config.features.feedback);
					}
					DataManager.updateTimeStamp = config.contentUpdatedAt;
				})
				.flatMapMaybe(config -> {
					int versionCode = App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0).versionCode;
					// Sorting by the comparator enum groups messages by kind in its declared
					// order, and that order decides which one wins when several kinds match.
					Collections.sort(config.startupMessages.android, (o1, o2) -> o1.versionComparator.compareTo(o2.versionComparator));
					StartupMessage selectedStartupMessage = null;
					for (ConsumerApiClient.ConfigResponse.Config.StartupMessages.StartupMessage startupMessage : config.startupMessages.android) {
						int versionNumber;
						try {
							// Entries whose versionNumber is not an integer are skipped.
							versionNumber = Integer.parseInt(startupMessage.versionNumber);
						} catch (NumberFormatException ignore) {
							continue;
						}
						if (startupMessage.versionComparator.matches(versionCode, versionNumber)) {
							switch (startupMessage.versionComparator) {
								case smaller:
								case smallerEqual:
									// Among matching entries of these kinds the higher
									// versionNumber is kept, so 60 followed by 80 keeps 80.
									if (selectedStartupMessage == null || versionNumber > selectedStartupMessage.versionNumber) {
										selectedStartupMessage = new StartupMessage(startupMessage);
									}
									break;
								case greater:
								case greaterEqual:
									// Among these kinds the lower versionNumber is kept, so 80
									// followed by 60 keeps 60.
									if (selectedStartupMessage == null || versionNumber < selectedStartupMessage.versionNumber) {
										selectedStartupMessage = new StartupMessage(startupMessage);
									}
									break;
								case equal:
									// An equal match always replaces the current choice.
									selectedStartupMessage = new StartupMessage(startupMessage);
									break;
							}
						}
					}
					// An empty Maybe completes, which triggers loadData. A chosen message ends the
					// flow without loading data.
					return selectedStartupMessage == null ? Maybe.empty() : Maybe.just(selectedStartupMessage);
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess(startupMessage -> {
					// Showing a startup message stops both progress animations where they are.
					contentLiveData.postValue(startupMessage);
					if (splashBannerProgressAnimator != null) {
						splashBannerProgressAnimator.cancel();
					}
					if (loadDataProgressAnimator != null) {
						loadDataProgressAnimator.cancel();
					}
				})
				.doOnComplete(this::loadData)
				.doOnError(throwable -> {
					App.logError(throwable);
					contentLiveData.postValue(throwable);
					if (splashBannerProgressAnimator != null) {
						splashBannerProgressAnimator.cancel();
					}
					if (loadDataProgressAnimator != null) {
						loadDataProgressAnimator.cancel();
					}
				})
				.subscribe(startupMessage -> {
				}, throwable -> {
				});
	}

	public void loadData() {
		// Moves the data half toward 10 before loading, then to 100 once loading completes.
		setLoadingProgress(10);

		loadDataDisposable = DataManager.loadData()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(() -> {
					setLoadingProgress(100);
				}, throwable -> {
					App.logError(throwable);
					contentLiveData.postValue(throwable);
					if (splashBannerProgressAnimator != null) {
						splashBannerProgressAnimator.cancel();
					}
					if (loadDataProgressAnimator != null) {
						loadDataProgressAnimator.cancel();
					}
				});

		// The seed is a random int from 0 up to Integer.MAX_VALUE. Errors become an empty
		// BannerResult, so observers still get a value when the request fails.
		bannerDisposable = AdsClient.getBanner((int) (Math.random() * Integer.MAX_VALUE))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.onErrorReturnItem(new AdsClient.BannerResult())
				.subscribe(bannerResultLiveData::postValue, throwable -> {
					// NullPointerExceptions reaching this handler are not logged.
					if (!(throwable instanceof NullPointerException)) {
						App.logError(throwable);
					}
				});
	}

	@Override
	public void onCleared() {
		// Each subscription is disposed only if it was created and is still active.
		if (loadDataDisposable != null && !loadDataDisposable.isDisposed()) {
			loadDataDisposable.dispose();
		}
		if (getConfigDisposable != null && !getConfigDisposable.isDisposed()) {
			getConfigDisposable.dispose();
		}
		if (bannerDisposable != null && !bannerDisposable.isDisposed()) {
			bannerDisposable.dispose();
		}
	}

	public final void setLoadingProgress(Integer loadDataProgress) {
		App.log();
		// Cancelling first stops two animators from writing loadDataProgress at once. The new one
		// starts from wherever the old one stopped.
		if (loadDataProgressAnimator != null) {
			loadDataProgressAnimator.cancel();
		}
		loadDataProgressAnimator = ValueAnimator.ofInt(this.loadDataProgress, loadDataProgress);
		loadDataProgressAnimator.setDuration(App.resources.getInteger(android.R.integer.config_mediumAnimTime));
		loadDataProgressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		loadDataProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				LoadingScreenViewModel.this.loadDataProgress = (int) animation.getAnimatedValue();
				// Integer division rounds down, so 30 and 55 give 42. setValue needs the main
				// thread, where the animator calls back.
				progressLiveData.setValue((LoadingScreenViewModel.this.loadDataProgress + splashBannerProgress) / 2);
			}
		});
		loadDataProgressAnimator.start();
	}

	/**
	 * Animates the banner half from its current value to 100 over duration milliseconds, replacing
	 * any running timer.
	 */
	public void startSplashBannerTimer(long duration) {
		App.log();
		if (splashBannerProgressAnimator != null) {
			splashBannerProgressAnimator.cancel();
		}
		splashBannerProgressAnimator = ValueAnimator.ofInt(splashBannerProgress, 100);
		splashBannerProgressAnimator.setDuration(duration);
		splashBannerProgressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		splashBannerProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				splashBannerProgress = (int) animation.getAnimatedValue();
				progressLiveData.setValue((loadDataProgress + splashBannerProgress) / 2);
			}
		});
		splashBannerProgressAnimator.start();
	}
}
