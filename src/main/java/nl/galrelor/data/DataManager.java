/*
 * Process-wide static cache of retailers, categories, folders and banners, filled by loadData.
 * loadData waits for both the catalogue call and the nearby-stores call. It then rebuilds the maps
 * in dependency order: retailers, their stores, folders, then categories. After that it prunes
 * image caches, posts copies to LiveData observers and stores an expiration time. Finally it
 * starts the home screen request and a profile send. Callers use dataLoaded and dataExpired to
 * decide whether to reload. The maps are cleared and refilled in place, not replaced.
 */
package nl.galrelor.data;

import android.util.SparseBooleanArray;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import nl.galrelor.App;
import nl.galrelor.api.ApiClient;
import nl.galrelor.api.ApiClient.AllResponse;
import nl.galrelor.api.ApiClient.ShopGpsResponse;
import nl.galrelor.api.CdnSwitchingOkHttpClient;
import nl.galrelor.api.ConsumerApiClient;
import nl.galrelor.database.tables.FavoriteRetailerIds;
import nl.galrelor.database.tables.ReadFolders;
import nl.galrelor.folderviewer.ImageManager;
import nl.galrelor.library.FolderBanner;
import nl.galrelor.library.ShareManager;
import nl.galrelor.reclamefolderandroid.R;

import okhttp3.HttpUrl;

public class DataManager
{
	public static final String TAG = "DataManager";

	/**
	 * Insertion-ordered and keyed by retailer id string. Coupon, CustomerCard and the folder and
	 * category builders all look up retailers here.
	 */
	public static final LinkedHashMap<String, Retailer> retailers = new LinkedHashMap<String, Retailer>();
	public static final LinkedHashMap<String, Category> categories = new LinkedHashMap<String, Category>();
	/**
	 * Keyed by folder edition id and kept in ascending folder order.
	 */
	public static final LinkedHashMap<String, Folder> folders = new LinkedHashMap<String, Folder>();
	/**
	 * Holds folders with zero pages when a location is known, kept out of the main folder map.
	 */
	public static final HashMap<String, Folder> foldersOutsideRegion = new HashMap<String, Folder>();
	public static final ArrayList<FolderBanner> folderBanners = new ArrayList<FolderBanner>();
	public static final ArrayList<String> favoriteRetailerIds = new ArrayList<String>();
	public static final MutableLiveData<LinkedHashMap<String, Folder>> foldersLiveData = new MutableLiveData<LinkedHashMap<String, Folder>>();
	public static final MutableLiveData<LinkedHashMap<String, Category>> categoriesLiveData = new MutableLiveData<LinkedHashMap<String, Category>>();
	public static final MutableLiveData<SparseBooleanArray> folderReadArrayLiveData = new MutableLiveData<SparseBooleanArray>();
	public static final MutableLiveData<Boolean> feedbackEnabled = new MutableLiveData<Boolean>();
	public static final Set<String> timelineTestGroups = new HashSet<String>();
	/**
	 * Compared against the start and end of theme categories to decide which ones are active.
	 */
	public static long serverTime = System.currentTimeMillis();
	public static String updateTimeStamp = null;

	/**
	 * Runs on the first use of DataManager, so the read-folder and favourite tables are queried
	 * then. postValue is used because this may run off the main thread.
	 */
	static
	{
		folderReadArrayLiveData.postValue(ReadFolders.getReadFolderVersionIds());
		favoriteRetailerIds.addAll(FavoriteRetailerIds.getAllFavoriteRetailerIdsString());
	}

	/**
	 * A missing preference reads as 0, so data counts as expired until the first load has stored a
	 * time.
	 */
	public static boolean dataExpired()
	{
		return System.currentTimeMillis() > App.preferences.preferences.getLong("dataExpirationTime", 0L);
	}

	/**
	 * All three maps must be non-empty. A load in which no folder survives filtering counts as not
	 * loaded.
	 */
	public static boolean dataLoaded()
	{
		return categories.size() > 0
		   && retailers.size() > 0
		   && folders.size() > 0;
	}

	public static Completable loadData()
	{
		final Single<AllResponse> allCall = ApiClient.getAll();
		final Single<ShopGpsResponse> gpsCall = ApiClient.requestStoresNearby();
		// zip runs apply only after both calls succeed. If either call fails, the Completable
		// fails and no map is touched.
		return Single.zip(allCall, gpsCall, new BiFunction<AllResponse, ShopGpsResponse, Boolean>()
			{
				@Override
				public Boolean apply(final AllResponse allResponse, final ShopGpsResponse gpsResponse) throws Exception
				{
					final long start = System.currentTimeMillis();

					if (allResponse.rfsharing != null)
					{
						ShareManager.shareUrlTemplate = allResponse.rfsharing;
					}

					final ArrayList<String> cdnHosts = new ArrayList<String>();
					// Host strings that HttpUrl cannot parse are skipped, and only the host name
					// of each valid URL is kept.
					for (String host : allResponse.hosts.get("cdn"))
					{
						final HttpUrl url = HttpUrl.parse(host);
						if (url != null)
						{
							cdnHosts.add(url.host());
						}
					}
					CdnSwitchingOkHttpClient.hosts = cdnHosts;
					final boolean stagingBuild = App.resources.getString(R.string.app_version_string).contains("Staging");

					folderBanners.clear();
					if (allResponse.folderBanners != null)
					{
						for (AllResponse.FolderBanner folderBanner : allResponse.folderBanners)
						{
							folderBanners.add(new FolderBanner(folderBanner));
						}
					}

					// retailers
					retailers.clear();
					// A retailer is kept only if some retailer category lists its id, and the
					// first matching category wins because of the break. Retailers in no category
					// are dropped, and with them their stores and folders below.
					Retailer r;

					for (AllResponse.Retailer the_retailer : allResponse.retailers)
					{
						for (AllResponse.CategoriesHolder.RetailersCategory retailersCategory : allResponse.categoriesHolder.retailersCategories)
						{
							if (retailersCategory.retailerIds.contains(the_retailer.id))
							{
								r = new Retailer(the_retailer, retailersCategory);
								retailers.put(r.id, r);
								break;
							}
						}
					}

					// Stores whose retailer was not kept are ignored.
					for (final ShopGpsResponse.Store the_store : gpsResponse.stores)
					{
						r = retailers.get(the_store.retailerId);
						if (r != null)
						{
							r.stores.add(new Retailer.Store(the_store));
						}
					}

					// Remove folders that are not local folders
					Iterator<AllResponse.Folder> folderIterator = allResponse.folders.iterator();
					// Folders listed in folderVersions with a null entry are removed. A non-null
					// entry overwrites dir, version, link and pages. Folders not listed at all are
					// kept unchanged.
					while (folderIterator.hasNext())
					{
						AllResponse.Folder folder = folderIterator.next();

						if (gpsResponse.folderVersions.containsKey(folder.folderEditionId))
						{
							final ShopGpsResponse.FolderVersionInfo fgps = gpsResponse.folderVersions.get(folder.folderEditionId);
							if (fgps == null)
							{
								folderIterator.remove();
							}
							else
							{
								folder.dir = fgps.dir;
								folder.folderVersionId = fgps.folderVersionId;
								folder.link = fgps.link;
								folder.pages = fgps.pages;
							}
						}
					}

					Folder f;

					// Folder dates are read as Amsterdam time whatever the device's time zone is.
					final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("nl", "nl"));
					sdf.setTimeZone(TimeZone.getTimeZone("Europe/Amsterdam"));

					folders.clear();
					foldersOutsideRegion.clear();
					final ArrayList<Folder> sortedFolders = new ArrayList<Folder>();
					for (AllResponse.Folder folder : allResponse.folders)
					{
						r = retailers.get(folder.retailerId);
						if (r != null)
						{
							f = new Folder(folder, r, sdf);

							// Without a location, even zero-page folders go into the main list.
							if (f.pages == 0 && App.preferences.hasLocation())
							{
								foldersOutsideRegion.put(folder.folderEditionId, f);
							}
							else
							{
								sortedFolders.add(f);
							}
						}
					}
					// Sorts ascending by order without subtracting, so large values cannot
					// overflow. Collections.sort is stable, so folders with equal order keep their
					// response order.
					Collections.sort(sortedFolders, new Comparator<Folder>()
					{
						@Override
						public int compare(final Folder o1, final Folder o2)
						{
							return o1.order < o2.order ? -1 : o1.order == o2.order ? 0 : 1;
						}
					});
					for (final Folder folder : sortedFolders)
					{
						folders.put(folder.folderEditionId, folder);
					}

					categories.clear();
					Category c;
					int c_index = 0;
					// A theme category is skipped only when both dates are set and serverTime lies
					// outside them. With only one date set, it is always shown.
					for (AllResponse.ThemeCategory the_category : allResponse.themeCategories)
					{
						// skip theme category, if it's not enabled.
						if ((the_category.dateStart != null && the_category.dateEnd != null)
							&& (serverTime < the_category.dateStart.getTime() || serverTime > the_category.dateEnd.getTime()))
						{
							continue;
						}

						if (the_category.folderEditionIds != null)
						{
							// Keeps only ids present in folders. The category is created, and
							// c_index advanced, only when at least one id remains, so theme
							// categories are numbered 1, 2, 3 without gaps.
							HashSet<String> c_folder_ids = new LinkedHashSet<String>();
							for (String folderEditionId : the_category.folderEditionIds)
							{
								if (folders.containsKey(folderEditionId))
								{
									c_folder_ids.add(folderEditionId);
								}
							}

							if (!c_folder_ids.isEmpty())
							{
								c = new Category(the_category, c_folder_ids, ++c_index);
								categories.put(c.id, c);
							}
						}
					}

					// Retailer categories are always created, even with an empty folder set, and
					// numbered after the theme categories. With three theme categories, the first
					// retailer category gets order 4.
					for (AllResponse.CategoriesHolder.RetailersCategory retailersCategory : allResponse.categoriesHolder.retailersCategories)
					{
						final Set<String> fids = new LinkedHashSet<String>();
						// Two passes: the first adds folders of retailer 100116. The LinkedHashSet
						// ignores their re-adding in the second pass, so they stay at the front
						// and the others follow in folder order.
						for (Folder folder : folders.values())
						{
							// folders of retailer 100116 are listed first
							if (folder.retailerId.equals("100116") && retailersCategory.retailerIds.contains(folder.retailerId) && folder.showInCategory)
							{
								fids.add(folder.folderEditionId);
							}
						}
						for (Folder folder : folders.values())
						{
							if (retailersCategory.retailerIds.contains(folder.retailerId) && folder.showInCategory)
							{
								fids.add(folder.folderEditionId);
							}
						}

						c = new Category(retailersCategory, fids, ++c_index);
						categories.put(c.id, c);
					}

					// Clean up image manager cache directories
					HashSet<String> useRetailerIds = new HashSet<String>(retailers.keySet());
					// Cache directories named after a retailer id that is no longer loaded are
					// deleted. Any exception, including a null directory listing, is logged and
					// the load continues.
					try
					{
						for (File retailerDir : ImageManager.getImageManagerDir().listFiles())
						{
							if (!useRetailerIds.contains(retailerDir.getName()))
							{
								boolean success = ImageManager.deleteRecursive(retailerDir);
								String failOrSuccess = success ? " succeeded" : " failed";
								App.logToCrashlytics("ImageManager", "Delete unused cache directory " + retailerDir.getAbsolutePath() + failOrSuccess, null);
							}
						}
					}
					catch (Exception e)
					{
						App.logToCrashlytics("ImageManager", "Error while cleaning up cache", e);
					}

					//Remove Images older than 30 days from resizer cache
					final long timeNow = System.currentTimeMillis();
					final long timeOffset = TimeUnit.DAYS.toMillis(30);
					final long timestamp = timeNow - timeOffset;

					try
					{
						// Deletes resizer cache entries whose last-modified time is more than 30
						// days old.
						for (File retailerDir : ImageManager.getResizerCacheDir().listFiles())
						{
							if (retailerDir.lastModified() < timestamp)
							{
								boolean success = ImageManager.deleteRecursive(retailerDir);
								String failOrSuccess = success ? " succeeded" : " failed";
								App.logToCrashlytics("ImageManager", "Delete unused cache directory " + retailerDir.getAbsolutePath() + failOrSuccess, null);
							}
						}
					}
					catch (Exception e)
					{
						App.logToCrashlytics("ImageManager", "Error while cleaning up cache", e);
					}


					// Observers get copies of the maps, so the next load does not change them.
					foldersLiveData.postValue(new LinkedHashMap<String, Folder>(folders));
					categoriesLiveData.postValue(new LinkedHashMap<String, Category>(categories));

					// api data is valid for one hour
					final long now = System.currentTimeMillis();
					// The expiry is the earlier of one hour from now and 23:59:59.999 today, local
					// time. A load at 10:00 expires at 11:00, while a load at 23:30 expires at
					// 23:59:59.999.
					final long expirationTime = now + TimeUnit.HOURS.toMillis(1);

					// end of today
					final Calendar cal = Calendar.getInstance();
					cal.set(Calendar.HOUR_OF_DAY, 23);
					cal.set(Calendar.MINUTE, 59);
					cal.set(Calendar.SECOND, 59);
					cal.set(Calendar.MILLISECOND, 999);
					final long midnight = cal.getTimeInMillis();

					// save API data expiration time
					App.preferences.editor.putLong("dataExpirationTime", Math.min(expirationTime, midnight)).commit();

					final long delta = System.currentTimeMillis() - start;

					// load homescreen data
					Single getHomeScreenSingle = ConsumerApiClient.getHome5LegacyScreen(false);
					// Fire-and-forget: errors are swallowed by onErrorComplete, so the home screen
					// request cannot fail the data load.
					Completable.fromSingle(getHomeScreenSingle).onErrorComplete().subscribe();

					ProfileManager.sendProfileIfNeeded();


					// The Boolean only satisfies zip's signature and is discarded by
					// toCompletable.
					return true;
				}
			}
		).toCompletable();
	}
}
