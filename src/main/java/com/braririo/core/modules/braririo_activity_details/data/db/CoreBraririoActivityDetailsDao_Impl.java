/*
 * Writes CoreBraririoActivityModel objects back into the `activities` table, and reads one
 * activity together with its favourite status, a favourite email and its city name. The read
 * result comes either as observable LiveData or as a coroutine result. Writes go through one
 * update adapter whose bind method flattens the model into 58 statement arguments, including two
 * nine-column price groups and the images list serialized by the shared CoreImageConverter. Both
 * read methods run the same SQL and map the cursor row the same way, rebuilding a nested price
 * object only when some of its columns hold values. The LiveData reader keeps its bound query for
 * repeated runs and releases it at finalization, while the suspend reader releases it after its
 * single run.
 */
package com.braririo.core.modules.braririo_activity_details.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braririo.app.data.db.converters.DateConverter;
import com.braririo.core.app.data.db.converters.image.CoreImageConverter;
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel;
import com.braririo.core.modules.favourites.data.LocalActivityModel;
import com.braririo.core.modules.prices.CorePriceModel;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Holds only the database handle, the image converter and the update adapter. All three are final
 * and set during construction, so one instance can serve repeated calls. The adapter's bind and
 * both read callbacks share the same converter instance.
 */
public final class CoreBraririoActivityDetailsDao_Impl implements CoreBraririoActivityDetailsDao {
  /**
   * Database that both update methods and both read methods go through; the transactions opened in
   * update wrap the adapter's work on it.
   */
  private final RoomDatabase __db;

  /**
   * Turns the images list into the single text column secondaryImages on write, and turns that
   * text back into a list on read.
   */
  private final CoreImageConverter __coreImageConverter = new CoreImageConverter();

  /**
   * Adapter for the UPDATE statement below; its bind method fills the arguments for each model
   * handed to handle or handleMultiple.
   */
  private final EntityDeletionOrUpdateAdapter<CoreBraririoActivityModel> __updateAdapterOfCoreBraririoActivityModel;

  /**
   * Stores the database and builds the update adapter around it, so the adapter exists before any
   * update can be issued.
   */
  public CoreBraririoActivityDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter subclass that supplies the SQL text and the per-model binding. The query
    // string and the bind indices must stay in lockstep, because argument N fills the Nth question
    // mark.
    this.__updateAdapterOfCoreBraririoActivityModel = new EntityDeletionOrUpdateAdapter<CoreBraririoActivityModel>(__db) {
      @Override
      public String createQuery() {
        // Sets 57 columns from the model and matches the target row by urlAbsolute, the 58th
        // argument. A row whose urlAbsolute is NULL cannot be matched, since NULL = NULL is not
        // true in SQL. OR REPLACE makes SQLite resolve a uniqueness conflict caused by the new
        // values by deleting the other conflicting row. Adding a column means editing this list,
        // the bind indices and both read mappings together.
        return "UPDATE OR REPLACE `activities` SET `id` = ?,`urlAbsolute` = ?,`urlRelative` = ?,`name` = ?,`searchKeywords` = ?,`urlTranslated` = ?,`cityId` = ?,`cityUrlTranslated` = ?,`countryUrlTranslated` = ?,`imageSlugCity` = ?,`imageSlugCountry` = ?,`description` = ?,`redirect` = ?,`popularity` = ?,`longitude` = ?,`latitude` = ?,`numReviews` = ?,`rating` = ?,`numPeople` = ?,`duration` = ?,`langId` = ?,`promoText` = ?,`meetingPoint` = ?,`secondaryImages` = ?,`firstDescription` = ?,`htmlFullDescription` = ?,`htmlDetails` = ?,`htmlCancellations` = ?,`htmlPrices` = ?,`htmlComments` = ?,`htmlProviderInfo` = ?,`language` = ?,`latitudeSinRad` = ?,`latitudeCosRad` = ?,`longitudeSinRad` = ?,`longitudeCosRad` = ?,`updatedAt` = ?,`freeCancelHours` = ?,`currency` = ?,`minPrice_eur` = ?,`minPrice_usd` = ?,`minPrice_gbp` = ?,`minPrice_brl` = ?,`minPrice_mxn` = ?,`minPrice_ars` = ?,`minPrice_cop` = ?,`minPrice_clp` = ?,`minPrice_pen` = ?,`officialPrice_eur` = ?,`officialPrice_usd` = ?,`officialPrice_gbp` = ?,`officialPrice_brl` = ?,`officialPrice_mxn` = ?,`officialPrice_ars` = ?,`officialPrice_cop` = ?,`officialPrice_clp` = ?,`officialPrice_pen` = ? WHERE `urlAbsolute` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoreBraririoActivityModel value) {
        // The id is bound as a long with no null branch, so the SET clause rewrites the id column
        // from the model on every update.
        stmt.bindLong(1, value.getId());
        // urlAbsolute is bound here for the SET clause and again at 58 for the WHERE clause. Both
        // read the same getter, so the matched row keeps its key.
        if (value.getUrlAbsolute() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrlAbsolute());
        }
        if (value.getUrlRelative() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrlRelative());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getSearchKeywords() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSearchKeywords());
        }
        if (value.getUrlTranslated() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrlTranslated());
        }
        // cityId is a boxed Integer and has its own null branch, unlike popularity or numReviews.
        // The reader restores null from a NULL column the same way, so a missing city id is not
        // turned into 0.
        if (value.getCityId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCityId());
        }
        if (value.getCityUrlTranslated() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCityUrlTranslated());
        }
        if (value.getCountryUrlTranslated() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountryUrlTranslated());
        }
        if (value.getImageSlugCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageSlugCity());
        }
        if (value.getImageSlugCountry() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImageSlugCountry());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        if (value.getRedirect() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRedirect());
        }
        // popularity, numReviews, rating, numPeople, duration and langId are primitive. They are
        // bound without a null check, so this statement writes a number into each of those
        // columns.
        stmt.bindLong(14, value.getPopularity());
        // Longitude and latitude are boxed Doubles. A missing coordinate becomes NULL rather than
        // a number, and the reader turns it back into null.
        if (value.getLongitude() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getLatitude());
        }
        stmt.bindLong(17, value.getNumReviews());
        stmt.bindDouble(18, value.getRating());
        stmt.bindLong(19, value.getNumPeople());
        stmt.bindLong(20, value.getDuration());
        stmt.bindLong(21, value.getLangId());
        if (value.getPromoText() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPromoText());
        }
        if (value.getMeetingPoint() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMeetingPoint());
        }
        // The images list is not stored directly. The converter turns it into one string bound to
        // secondaryImages (argument 24), and a null from the converter is written as NULL.
        final String _tmp = __coreImageConverter.toString(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp);
        }
        if (value.getFirstDescription() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFirstDescription());
        }
        // Property names and column names differ in this run. descriptionHtml goes to
        // htmlFullDescription, detailsHtml to htmlDetails, and so on, through providerInfoHtml to
        // htmlProviderInfo at 31; the read mappings use the same pairs.
        if (value.getDescriptionHtml() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDescriptionHtml());
        }
        if (value.getDetailsHtml() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDetailsHtml());
        }
        if (value.getCancellationsHtml() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCancellationsHtml());
        }
        if (value.getPricesHtml() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPricesHtml());
        }
        if (value.getCommentsHtml() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCommentsHtml());
        }
        if (value.getProviderInfoHtml() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getProviderInfoHtml());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getLanguage());
        }
        // The four sine and cosine values are primitive doubles, bound at 33 to 36 with no null
        // branch.
        stmt.bindDouble(33, value.getLatitudeSinRad());
        stmt.bindDouble(34, value.getLatitudeCosRad());
        stmt.bindDouble(35, value.getLongitudeSinRad());
        stmt.bindDouble(36, value.getLongitudeCosRad());
        // updatedAt is stored as the long from DateConverter.toTimestamp and read back with
        // DateConverter.toDate, so both directions depend on that converter pair agreeing.
        stmt.bindLong(37, DateConverter.toTimestamp(value.getUpdatedAt()));

        // freeCancelHours is primitive and bound directly. currency at 39 is the last plain column
        // before the two price groups.
        stmt.bindLong(38, value.getFreeCancelHours());
        if (value.getCurrency() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getCurrency());
        }

        // The nested minimum price is flattened into nine columns, one per currency, at arguments
        // 40 to 48 in the order eur, usd, gbp, brl, mxn, ars, cop, clp, pen.
        final CorePriceModel minPricemEur = value.getMinPrice();
        if (minPricemEur != null) {
          stmt.bindDouble(40, minPricemEur.getEur());
          stmt.bindDouble(41, minPricemEur.getUsd());
          stmt.bindDouble(42, minPricemEur.getGbp());
          stmt.bindDouble(43, minPricemEur.getBrl());
          stmt.bindDouble(44, minPricemEur.getMxn());
          stmt.bindDouble(45, minPricemEur.getArs());
          stmt.bindDouble(46, minPricemEur.getCop());
          stmt.bindDouble(47, minPricemEur.getClp());
          stmt.bindDouble(48, minPricemEur.getPen());
        } else {
          // A null price writes NULL into all nine columns. The reader treats exactly that state
          // as no price, so a null price survives a write and read unchanged.
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
        }

        // The official price uses the same nine-column layout at arguments 49 to 57, and a null
        // official price likewise becomes nine NULLs.
        final CorePriceModel officialPricemEur = value.getOfficialPrice();
        if (officialPricemEur != null) {
          stmt.bindDouble(49, officialPricemEur.getEur());
          stmt.bindDouble(50, officialPricemEur.getUsd());
          stmt.bindDouble(51, officialPricemEur.getGbp());
          stmt.bindDouble(52, officialPricemEur.getBrl());
          stmt.bindDouble(53, officialPricemEur.getMxn());
          stmt.bindDouble(54, officialPricemEur.getArs());
          stmt.bindDouble(55, officialPricemEur.getCop());
          stmt.bindDouble(56, officialPricemEur.getClp());
          stmt.bindDouble(57, officialPricemEur.getPen());
        } else {
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
        }

        // Argument 58 is the WHERE key. Example: a model whose urlAbsolute is X binds X at 2 and
        // at 58, so the statement rewrites the row whose urlAbsolute is X; a null binds NULL here
        // and the statement changes no row.
        if (value.getUrlAbsolute() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getUrlAbsolute());
        }
      }
    };
  }

  @Override
  public void update(final CoreBraririoActivityModel braririoActivityModel) {
    // Room's check that this blocking write is not made inside a suspending transaction; it throws
    // instead of starting the write.
    __db.assertNotSuspendingTransaction();
    // The transaction is opened before the adapter runs, so the update and its commit form one
    // unit.
    __db.beginTransaction();
    try {
      // handle binds the model through bind above and executes the statement once.
      __updateAdapterOfCoreBraririoActivityModel.handle(braririoActivityModel);
      // Marked successful only after the adapter returns. If handle throws, this line is skipped
      // and endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is closed on both paths: committed when marked
      // successful, rolled back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends CoreBraririoActivityModel> braririoActivityModelList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the statement once per element, in list order. An empty
      // list runs nothing and commits an empty transaction. A failure on any element rolls back
      // the elements already applied.
      __updateAdapterOfCoreBraririoActivityModel.handleMultiple(braririoActivityModelList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<LocalActivityModel> getActivityDetails(final String language,
      final String urlRelativeActivity) {
    // Reads all activity columns plus three derived ones. favourite is 1 when some
    // favourite_activities.slug pattern matches the activity's urlAbsolute under LIKE, and 0
    // otherwise. For email, SQLite takes the first matching favourite row, or NULL if none
    // matches. The INNER JOIN keeps only activities with a city of the same urlTranslated and
    // language, so an activity without that city gives no row. GROUP BY activities.id folds join
    // duplicates into one row per activity.
    final String _sql = "SELECT activities.*, (SELECT EXISTS (SELECT 1 FROM favourite_activities WHERE activities.urlAbsolute LIKE favourite_activities.slug)) AS favourite, (SELECT email FROM favourite_activities WHERE activities.urlAbsolute LIKE favourite_activities.slug) AS email, cities.name AS cityName FROM activities INNER JOIN cities ON activities.cityUrlTranslated = cities.urlTranslated AND activities.language = cities.language WHERE activities.urlRelative LIKE ? AND activities.language LIKE ? GROUP BY activities.id";
    // Takes a pooled query object sized for two arguments. It goes back to the pool through
    // release, which this reader calls only from finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The first placeholder belongs to urlRelative, so the second method parameter is bound first
    // and language second, the reverse of the signature.
    int _argIndex = 1;
    // A null urlRelative binds NULL. LIKE NULL is never true, so the LiveData then emits null.
    if (urlRelativeActivity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, urlRelativeActivity);
    }
    // language fills the second placeholder and is also matched with LIKE. A value holding % or _
    // acts as a pattern, and ASCII letters match without regard to case.
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Room re-runs the callable when favourite_activities, activities or cities is invalidated
    // while the LiveData is observed. False means the query is not wrapped in a transaction, and
    // the same bound statement is reused on each run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favourite_activities","activities","cities"}, false, new Callable<LocalActivityModel>() {
      @Override
      public LocalActivityModel call() throws Exception {
        // Executes the bound statement; the null argument means no cancellation signal is used for
        // this read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. getColumnIndexOrThrow throws if a
          // name is missing from the result, for example when a column in activities is renamed
          // without changing this mapping.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrlAbsolute = CursorUtil.getColumnIndexOrThrow(_cursor, "urlAbsolute");
          final int _cursorIndexOfUrlRelative = CursorUtil.getColumnIndexOrThrow(_cursor, "urlRelative");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSearchKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKeywords");
          final int _cursorIndexOfUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTranslated");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfCityUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "cityUrlTranslated");
          final int _cursorIndexOfCountryUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "countryUrlTranslated");
          final int _cursorIndexOfImageSlugCity = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCity");
          final int _cursorIndexOfImageSlugCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCountry");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfRedirect = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect");
          final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfNumReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "numReviews");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfNumPeople = CursorUtil.getColumnIndexOrThrow(_cursor, "numPeople");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
          final int _cursorIndexOfPromoText = CursorUtil.getColumnIndexOrThrow(_cursor, "promoText");
          final int _cursorIndexOfMeetingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingPoint");
          // The images property comes from the column named secondaryImages, which matches
          // argument 24 in the update.
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryImages");
          final int _cursorIndexOfFirstDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDescription");
          final int _cursorIndexOfDescriptionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlFullDescription");
          final int _cursorIndexOfDetailsHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlDetails");
          final int _cursorIndexOfCancellationsHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlCancellations");
          final int _cursorIndexOfPricesHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlPrices");
          final int _cursorIndexOfCommentsHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlComments");
          final int _cursorIndexOfProviderInfoHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlProviderInfo");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfLatitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeSinRad");
          final int _cursorIndexOfLatitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeCosRad");
          final int _cursorIndexOfLongitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeSinRad");
          final int _cursorIndexOfLongitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeCosRad");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfFreeCancelHours = CursorUtil.getColumnIndexOrThrow(_cursor, "freeCancelHours");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfMinPricemEur = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_eur");
          final int _cursorIndexOfMinPricemUsd = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_usd");
          final int _cursorIndexOfMinPricemGbp = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_gbp");
          final int _cursorIndexOfMinPricemBrl = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_brl");
          final int _cursorIndexOfMinPricemMxn = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_mxn");
          final int _cursorIndexOfMinPricemArs = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_ars");
          final int _cursorIndexOfMinPricemCop = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_cop");
          final int _cursorIndexOfMinPricemClp = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_clp");
          final int _cursorIndexOfMinPricemPen = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_pen");
          final int _cursorIndexOfOfficialPricemEur = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_eur");
          final int _cursorIndexOfOfficialPricemUsd = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_usd");
          final int _cursorIndexOfOfficialPricemGbp = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_gbp");
          final int _cursorIndexOfOfficialPricemBrl = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_brl");
          final int _cursorIndexOfOfficialPricemMxn = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_mxn");
          final int _cursorIndexOfOfficialPricemArs = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_ars");
          final int _cursorIndexOfOfficialPricemCop = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_cop");
          final int _cursorIndexOfOfficialPricemClp = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_clp");
          final int _cursorIndexOfOfficialPricemPen = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_pen");
          // favourite, email and cityName are aliases defined in the SELECT, not table columns, so
          // renaming an alias there breaks these lookups.
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final LocalActivityModel _result;
          // Only the first row is read. Further rows would be other activities whose urlRelative
          // and language also match the patterns, and they are ignored.
          if(_cursor.moveToFirst()) {
            final CoreBraririoActivityModel _tmpActivity;
            // The nested activity becomes null only when every activity column, both price groups
            // included, is NULL. A row with any value in those columns builds the model.
            if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUrlAbsolute) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSearchKeywords) && _cursor.isNull(_cursorIndexOfUrlTranslated) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCityUrlTranslated) && _cursor.isNull(_cursorIndexOfCountryUrlTranslated) && _cursor.isNull(_cursorIndexOfImageSlugCity) && _cursor.isNull(_cursorIndexOfImageSlugCountry) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfRedirect) && _cursor.isNull(_cursorIndexOfPopularity) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfNumReviews) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfNumPeople) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLangId) && _cursor.isNull(_cursorIndexOfPromoText) && _cursor.isNull(_cursorIndexOfMeetingPoint) && _cursor.isNull(_cursorIndexOfImages) && _cursor.isNull(_cursorIndexOfFirstDescription) && _cursor.isNull(_cursorIndexOfDescriptionHtml) && _cursor.isNull(_cursorIndexOfDetailsHtml) && _cursor.isNull(_cursorIndexOfCancellationsHtml) && _cursor.isNull(_cursorIndexOfPricesHtml) && _cursor.isNull(_cursorIndexOfCommentsHtml) && _cursor.isNull(_cursorIndexOfProviderInfoHtml) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfFreeCancelHours) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfMinPricemEur) && _cursor.isNull(_cursorIndexOfMinPricemUsd) && _cursor.isNull(_cursorIndexOfMinPricemGbp) && _cursor.isNull(_cursorIndexOfMinPricemBrl) && _cursor.isNull(_cursorIndexOfMinPricemMxn) && _cursor.isNull(_cursorIndexOfMinPricemArs) && _cursor.isNull(_cursorIndexOfMinPricemCop) && _cursor.isNull(_cursorIndexOfMinPricemClp) && _cursor.isNull(_cursorIndexOfMinPricemPen) && _cursor.isNull(_cursorIndexOfOfficialPricemEur) && _cursor.isNull(_cursorIndexOfOfficialPricemUsd) && _cursor.isNull(_cursorIndexOfOfficialPricemGbp) && _cursor.isNull(_cursorIndexOfOfficialPricemBrl) && _cursor.isNull(_cursorIndexOfOfficialPricemMxn) && _cursor.isNull(_cursorIndexOfOfficialPricemArs) && _cursor.isNull(_cursorIndexOfOfficialPricemCop) && _cursor.isNull(_cursorIndexOfOfficialPricemClp) && _cursor.isNull(_cursorIndexOfOfficialPricemPen))) {
              _tmpActivity = null;
            } else {
              final CorePriceModel _tmpMinPrice;
              // A price object exists when any of its nine columns holds a value. Example:
              // minPrice_eur 12.5 with the other eight NULL still builds a CorePriceModel and
              // calls all nine setters through getDouble. Nine NULLs give null, matching what bind
              // writes for a null price.
              if ((_cursor.isNull(_cursorIndexOfMinPricemEur) && _cursor.isNull(_cursorIndexOfMinPricemUsd) && _cursor.isNull(_cursorIndexOfMinPricemGbp) && _cursor.isNull(_cursorIndexOfMinPricemBrl) && _cursor.isNull(_cursorIndexOfMinPricemMxn) && _cursor.isNull(_cursorIndexOfMinPricemArs) && _cursor.isNull(_cursorIndexOfMinPricemCop) && _cursor.isNull(_cursorIndexOfMinPricemClp) && _cursor.isNull(_cursorIndexOfMinPricemPen))) {
                _tmpMinPrice = null;
              } else {
                _tmpMinPrice = new CorePriceModel();
                _tmpMinPrice.setEur(_cursor.getDouble(_cursorIndexOfMinPricemEur));
                _tmpMinPrice.setUsd(_cursor.getDouble(_cursorIndexOfMinPricemUsd));
                _tmpMinPrice.setGbp(_cursor.getDouble(_cursorIndexOfMinPricemGbp));
                _tmpMinPrice.setBrl(_cursor.getDouble(_cursorIndexOfMinPricemBrl));
                _tmpMinPrice.setMxn(_cursor.getDouble(_cursorIndexOfMinPricemMxn));
                _tmpMinPrice.setArs(_cursor.getDouble(_cursorIndexOfMinPricemArs));
                _tmpMinPrice.setCop(_cursor.getDouble(_cursorIndexOfMinPricemCop));
                _tmpMinPrice.setClp(_cursor.getDouble(_cursorIndexOfMinPricemClp));
                _tmpMinPrice.setPen(_cursor.getDouble(_cursorIndexOfMinPricemPen));
              }
              final CorePriceModel _tmpOfficialPrice;
              // Same rule for the official price: nine NULL columns mean null, anything else
              // builds the object.
              if ((_cursor.isNull(_cursorIndexOfOfficialPricemEur) && _cursor.isNull(_cursorIndexOfOfficialPricemUsd) && _cursor.isNull(_cursorIndexOfOfficialPricemGbp) && _cursor.isNull(_cursorIndexOfOfficialPricemBrl) && _cursor.isNull(_cursorIndexOfOfficialPricemMxn) && _cursor.isNull(_cursorIndexOfOfficialPricemArs) && _cursor.isNull(_cursorIndexOfOfficialPricemCop) && _cursor.isNull(_cursorIndexOfOfficialPricemClp) && _cursor.isNull(_cursorIndexOfOfficialPricemPen))) {
                _tmpOfficialPrice = null;
              } else {
                _tmpOfficialPrice = new CorePriceModel();
                _tmpOfficialPrice.setEur(_cursor.getDouble(_cursorIndexOfOfficialPricemEur));
                _tmpOfficialPrice.setUsd(_cursor.getDouble(_cursorIndexOfOfficialPricemUsd));
                _tmpOfficialPrice.setGbp(_cursor.getDouble(_cursorIndexOfOfficialPricemGbp));
                _tmpOfficialPrice.setBrl(_cursor.getDouble(_cursorIndexOfOfficialPricemBrl));
                _tmpOfficialPrice.setMxn(_cursor.getDouble(_cursorIndexOfOfficialPricemMxn));
                _tmpOfficialPrice.setArs(_cursor.getDouble(_cursorIndexOfOfficialPricemArs));
                _tmpOfficialPrice.setCop(_cursor.getDouble(_cursorIndexOfOfficialPricemCop));
                _tmpOfficialPrice.setClp(_cursor.getDouble(_cursorIndexOfOfficialPricemClp));
                _tmpOfficialPrice.setPen(_cursor.getDouble(_cursorIndexOfOfficialPricemPen));
              }
              // Fields are filled through setters. Reference-typed columns keep NULL as null,
              // while primitive columns are read with getInt or getDouble and have no null branch.
              _tmpActivity = new CoreBraririoActivityModel();
              // The id is read as an int, so stored ids are expected to stay within int range even
              // though bind writes them with bindLong.
              _tmpActivity.setId(_cursor.getInt(_cursorIndexOfId));
              _tmpActivity.setUrlAbsolute(_cursor.isNull(_cursorIndexOfUrlAbsolute) ? null : _cursor.getString(_cursorIndexOfUrlAbsolute));
              _tmpActivity.setUrlRelative(_cursor.isNull(_cursorIndexOfUrlRelative) ? null : _cursor.getString(_cursorIndexOfUrlRelative));
              _tmpActivity.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
              _tmpActivity.setSearchKeywords(_cursor.isNull(_cursorIndexOfSearchKeywords) ? null : _cursor.getString(_cursorIndexOfSearchKeywords));
              _tmpActivity.setUrlTranslated(_cursor.isNull(_cursorIndexOfUrlTranslated) ? null : _cursor.getString(_cursorIndexOfUrlTranslated));
              // cityId keeps NULL as null instead of letting getInt produce a number.
              final Integer _tmpCityId;
              if (_cursor.isNull(_cursorIndexOfCityId)) {
                _tmpCityId = null;
              } else {
                _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
              }
              _tmpActivity.setCityId(_tmpCityId);
              _tmpActivity.setCityUrlTranslated(_cursor.isNull(_cursorIndexOfCityUrlTranslated) ? null : _cursor.getString(_cursorIndexOfCityUrlTranslated));
              _tmpActivity.setCountryUrlTranslated(_cursor.isNull(_cursorIndexOfCountryUrlTranslated) ? null : _cursor.getString(_cursorIndexOfCountryUrlTranslated));
              _tmpActivity.setImageSlugCity(_cursor.isNull(_cursorIndexOfImageSlugCity) ? null : _cursor.getString(_cursorIndexOfImageSlugCity));
              _tmpActivity.setImageSlugCountry(_cursor.isNull(_cursorIndexOfImageSlugCountry) ? null : _cursor.getString(_cursorIndexOfImageSlugCountry));
              _tmpActivity.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
              _tmpActivity.setRedirect(_cursor.isNull(_cursorIndexOfRedirect) ? null : _cursor.getString(_cursorIndexOfRedirect));
              // Primitive columns such as popularity are read directly; numReviews, numPeople,
              // duration and langId below follow the same pattern.
              _tmpActivity.setPopularity(_cursor.getInt(_cursorIndexOfPopularity));
              final Double _tmpLongitude;
              if (_cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpLongitude = null;
              } else {
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              }
              _tmpActivity.setLongitude(_tmpLongitude);
              final Double _tmpLatitude;
              if (_cursor.isNull(_cursorIndexOfLatitude)) {
                _tmpLatitude = null;
              } else {
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              }
              _tmpActivity.setLatitude(_tmpLatitude);
              _tmpActivity.setNumReviews(_cursor.getInt(_cursorIndexOfNumReviews));
              _tmpActivity.setRating(_cursor.getDouble(_cursorIndexOfRating));
              _tmpActivity.setNumPeople(_cursor.getInt(_cursorIndexOfNumPeople));
              _tmpActivity.setDuration(_cursor.getInt(_cursorIndexOfDuration));
              _tmpActivity.setLangId(_cursor.getInt(_cursorIndexOfLangId));
              _tmpActivity.setPromoText(_cursor.isNull(_cursorIndexOfPromoText) ? null : _cursor.getString(_cursorIndexOfPromoText));
              _tmpActivity.setMeetingPoint(_cursor.isNull(_cursorIndexOfMeetingPoint) ? null : _cursor.getString(_cursorIndexOfMeetingPoint));
              final String _tmp;
              // The secondaryImages text, or null when the column is NULL, goes to the converter,
              // which rebuilds the images list.
              _tmp = _cursor.isNull(_cursorIndexOfImages) ? null : _cursor.getString(_cursorIndexOfImages);
              _tmpActivity.setImages(__coreImageConverter.toList(_tmp));
              _tmpActivity.setFirstDescription(_cursor.isNull(_cursorIndexOfFirstDescription) ? null : _cursor.getString(_cursorIndexOfFirstDescription));
              _tmpActivity.setDescriptionHtml(_cursor.isNull(_cursorIndexOfDescriptionHtml) ? null : _cursor.getString(_cursorIndexOfDescriptionHtml));
              _tmpActivity.setDetailsHtml(_cursor.isNull(_cursorIndexOfDetailsHtml) ? null : _cursor.getString(_cursorIndexOfDetailsHtml));
              _tmpActivity.setCancellationsHtml(_cursor.isNull(_cursorIndexOfCancellationsHtml) ? null : _cursor.getString(_cursorIndexOfCancellationsHtml));
              _tmpActivity.setPricesHtml(_cursor.isNull(_cursorIndexOfPricesHtml) ? null : _cursor.getString(_cursorIndexOfPricesHtml));
              _tmpActivity.setCommentsHtml(_cursor.isNull(_cursorIndexOfCommentsHtml) ? null : _cursor.getString(_cursorIndexOfCommentsHtml));
              _tmpActivity.setProviderInfoHtml(_cursor.isNull(_cursorIndexOfProviderInfoHtml) ? null : _cursor.getString(_cursorIndexOfProviderInfoHtml));
              _tmpActivity.setLanguage(_cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage));
              _tmpActivity.setLatitudeSinRad(_cursor.getDouble(_cursorIndexOfLatitudeSinRad));
              _tmpActivity.setLatitudeCosRad(_cursor.getDouble(_cursorIndexOfLatitudeCosRad));
              _tmpActivity.setLongitudeSinRad(_cursor.getDouble(_cursorIndexOfLongitudeSinRad));
              _tmpActivity.setLongitudeCosRad(_cursor.getDouble(_cursorIndexOfLongitudeCosRad));
              // updatedAt is read as a long with no null check and turned back into a date by
              // DateConverter.toDate.
              final long _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _tmpActivity.setUpdatedAt(DateConverter.toDate(_tmp_1));
              _tmpActivity.setFreeCancelHours(_cursor.getInt(_cursorIndexOfFreeCancelHours));
              _tmpActivity.setCurrency(_cursor.isNull(_cursorIndexOfCurrency) ? null : _cursor.getString(_cursorIndexOfCurrency));
              _tmpActivity.setMinPrice(_tmpMinPrice);
              _tmpActivity.setOfficialPrice(_tmpOfficialPrice);
            }
            // The wrapper is built whenever a row exists, even if the nested activity came out
            // null.
            _result = new LocalActivityModel();
            final boolean _tmpFavourite;
            // The EXISTS subquery gives 1 or 0, so favourite is true exactly when the value is
            // non-zero. Example: a matching slug yields 1 and true, no match yields 0 and false.
            _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite) != 0;
            _result.setFavourite(_tmpFavourite);
            // email is null when no favourite matches, because the scalar subquery then yields
            // NULL.
            _result.setEmail(_cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail));
            // cityName comes from the joined cities row whose urlTranslated and language equal the
            // activity's.
            _result.setCityName(_cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName));
            // The activity is assigned to the public field directly, not through a setter.
            _result.activity = _tmpActivity;
          } else {
            // No row means no activity with a matching city for that urlRelative and language, so
            // the observer receives null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on each run, including when a column lookup throws. The statement
          // stays bound for later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getActivityDetailsSuspend(final String language, final String urlRelativeActivity,
      Continuation<? super LocalActivityModel> continuation) {
    // Same SQL as the LiveData reader. A change to the SELECT or its aliases must be made in both
    // places, together with both cursor mappings.
    final String _sql = "SELECT activities.*, (SELECT EXISTS (SELECT 1 FROM favourite_activities WHERE activities.urlAbsolute LIKE favourite_activities.slug)) AS favourite, (SELECT email FROM favourite_activities WHERE activities.urlAbsolute LIKE favourite_activities.slug) AS email, cities.name AS cityName FROM activities INNER JOIN cities ON activities.cityUrlTranslated = cities.urlTranslated AND activities.language = cities.language WHERE activities.urlRelative LIKE ? AND activities.language LIKE ? GROUP BY activities.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bound in the same reversed order as the LiveData reader: urlRelative first, language second.
    int _argIndex = 1;
    if (urlRelativeActivity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, urlRelativeActivity);
    }
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // A new signal for this call, handed to CoroutinesRoom.execute together with the callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs the callable through Room's coroutine support and suspends until it returns. False
    // means no transaction wraps the read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalActivityModel>() {
      @Override
      public LocalActivityModel call() throws Exception {
        // Runs the statement bound above. The mapping that follows matches the LiveData reader
        // column for column, including the secondaryImages and html column names.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrlAbsolute = CursorUtil.getColumnIndexOrThrow(_cursor, "urlAbsolute");
          final int _cursorIndexOfUrlRelative = CursorUtil.getColumnIndexOrThrow(_cursor, "urlRelative");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSearchKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKeywords");
          final int _cursorIndexOfUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTranslated");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfCityUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "cityUrlTranslated");
          final int _cursorIndexOfCountryUrlTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "countryUrlTranslated");
          final int _cursorIndexOfImageSlugCity = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCity");
          final int _cursorIndexOfImageSlugCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSlugCountry");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfRedirect = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect");
          final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfNumReviews = CursorUtil.getColumnIndexOrThrow(_cursor, "numReviews");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfNumPeople = CursorUtil.getColumnIndexOrThrow(_cursor, "numPeople");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
          final int _cursorIndexOfPromoText = CursorUtil.getColumnIndexOrThrow(_cursor, "promoText");
          final int _cursorIndexOfMeetingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingPoint");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryImages");
          final int _cursorIndexOfFirstDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDescription");
          final int _cursorIndexOfDescriptionHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlFullDescription");
          final int _cursorIndexOfDetailsHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlDetails");
          final int _cursorIndexOfCancellationsHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlCancellations");
          final int _cursorIndexOfPricesHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlPrices");
          final int _cursorIndexOfCommentsHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlComments");
          final int _cursorIndexOfProviderInfoHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlProviderInfo");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfLatitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeSinRad");
          final int _cursorIndexOfLatitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeCosRad");
          final int _cursorIndexOfLongitudeSinRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeSinRad");
          final int _cursorIndexOfLongitudeCosRad = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeCosRad");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfFreeCancelHours = CursorUtil.getColumnIndexOrThrow(_cursor, "freeCancelHours");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfMinPricemEur = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_eur");
          final int _cursorIndexOfMinPricemUsd = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_usd");
          final int _cursorIndexOfMinPricemGbp = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_gbp");
          final int _cursorIndexOfMinPricemBrl = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_brl");
          final int _cursorIndexOfMinPricemMxn = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_mxn");
          final int _cursorIndexOfMinPricemArs = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_ars");
          final int _cursorIndexOfMinPricemCop = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_cop");
          final int _cursorIndexOfMinPricemClp = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_clp");
          final int _cursorIndexOfMinPricemPen = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice_pen");
          final int _cursorIndexOfOfficialPricemEur = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_eur");
          final int _cursorIndexOfOfficialPricemUsd = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_usd");
          final int _cursorIndexOfOfficialPricemGbp = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_gbp");
          final int _cursorIndexOfOfficialPricemBrl = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_brl");
          final int _cursorIndexOfOfficialPricemMxn = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_mxn");
          final int _cursorIndexOfOfficialPricemArs = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_ars");
          final int _cursorIndexOfOfficialPricemCop = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_cop");
          final int _cursorIndexOfOfficialPricemClp = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_clp");
          final int _cursorIndexOfOfficialPricemPen = CursorUtil.getColumnIndexOrThrow(_cursor, "officialPrice_pen");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final LocalActivityModel _result;
          // As in the LiveData reader, only the first row counts, and no row resolves to null.
          if(_cursor.moveToFirst()) {
            final CoreBraririoActivityModel _tmpActivity;
            // The nested activity is null only when all activity and price columns are NULL.
            if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUrlAbsolute) && _cursor.isNull(_cursorIndexOfUrlRelative) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSearchKeywords) && _cursor.isNull(_cursorIndexOfUrlTranslated) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCityUrlTranslated) && _cursor.isNull(_cursorIndexOfCountryUrlTranslated) && _cursor.isNull(_cursorIndexOfImageSlugCity) && _cursor.isNull(_cursorIndexOfImageSlugCountry) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfRedirect) && _cursor.isNull(_cursorIndexOfPopularity) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfNumReviews) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfNumPeople) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfLangId) && _cursor.isNull(_cursorIndexOfPromoText) && _cursor.isNull(_cursorIndexOfMeetingPoint) && _cursor.isNull(_cursorIndexOfImages) && _cursor.isNull(_cursorIndexOfFirstDescription) && _cursor.isNull(_cursorIndexOfDescriptionHtml) && _cursor.isNull(_cursorIndexOfDetailsHtml) && _cursor.isNull(_cursorIndexOfCancellationsHtml) && _cursor.isNull(_cursorIndexOfPricesHtml) && _cursor.isNull(_cursorIndexOfCommentsHtml) && _cursor.isNull(_cursorIndexOfProviderInfoHtml) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfLatitudeSinRad) && _cursor.isNull(_cursorIndexOfLatitudeCosRad) && _cursor.isNull(_cursorIndexOfLongitudeSinRad) && _cursor.isNull(_cursorIndexOfLongitudeCosRad) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfFreeCancelHours) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfMinPricemEur) && _cursor.isNull(_cursorIndexOfMinPricemUsd) && _cursor.isNull(_cursorIndexOfMinPricemGbp) && _cursor.isNull(_cursorIndexOfMinPricemBrl) && _cursor.isNull(_cursorIndexOfMinPricemMxn) && _cursor.isNull(_cursorIndexOfMinPricemArs) && _cursor.isNull(_cursorIndexOfMinPricemCop) && _cursor.isNull(_cursorIndexOfMinPricemClp) && _cursor.isNull(_cursorIndexOfMinPricemPen) && _cursor.isNull(_cursorIndexOfOfficialPricemEur) && _cursor.isNull(_cursorIndexOfOfficialPricemUsd) && _cursor.isNull(_cursorIndexOfOfficialPricemGbp) && _cursor.isNull(_cursorIndexOfOfficialPricemBrl) && _cursor.isNull(_cursorIndexOfOfficialPricemMxn) && _cursor.isNull(_cursorIndexOfOfficialPricemArs) && _cursor.isNull(_cursorIndexOfOfficialPricemCop) && _cursor.isNull(_cursorIndexOfOfficialPricemClp) && _cursor.isNull(_cursorIndexOfOfficialPricemPen))) {
              _tmpActivity = null;
            } else {
              final CorePriceModel _tmpMinPrice;
              // Any non-NULL column among the nine builds the price object; nine NULLs leave it
              // null.
              if ((_cursor.isNull(_cursorIndexOfMinPricemEur) && _cursor.isNull(_cursorIndexOfMinPricemUsd) && _cursor.isNull(_cursorIndexOfMinPricemGbp) && _cursor.isNull(_cursorIndexOfMinPricemBrl) && _cursor.isNull(_cursorIndexOfMinPricemMxn) && _cursor.isNull(_cursorIndexOfMinPricemArs) && _cursor.isNull(_cursorIndexOfMinPricemCop) && _cursor.isNull(_cursorIndexOfMinPricemClp) && _cursor.isNull(_cursorIndexOfMinPricemPen))) {
                _tmpMinPrice = null;
              } else {
                _tmpMinPrice = new CorePriceModel();
                _tmpMinPrice.setEur(_cursor.getDouble(_cursorIndexOfMinPricemEur));
                _tmpMinPrice.setUsd(_cursor.getDouble(_cursorIndexOfMinPricemUsd));
                _tmpMinPrice.setGbp(_cursor.getDouble(_cursorIndexOfMinPricemGbp));
                _tmpMinPrice.setBrl(_cursor.getDouble(_cursorIndexOfMinPricemBrl));
                _tmpMinPrice.setMxn(_cursor.getDouble(_cursorIndexOfMinPricemMxn));
                _tmpMinPrice.setArs(_cursor.getDouble(_cursorIndexOfMinPricemArs));
                _tmpMinPrice.setCop(_cursor.getDouble(_cursorIndexOfMinPricemCop));
                _tmpMinPrice.setClp(_cursor.getDouble(_cursorIndexOfMinPricemClp));
                _tmpMinPrice.setPen(_cursor.getDouble(_cursorIndexOfMinPricemPen));
              }
              final CorePriceModel _tmpOfficialPrice;
              if ((_cursor.isNull(_cursorIndexOfOfficialPricemEur) && _cursor.isNull(_cursorIndexOfOfficialPricemUsd) && _cursor.isNull(_cursorIndexOfOfficialPricemGbp) && _cursor.isNull(_cursorIndexOfOfficialPricemBrl) && _cursor.isNull(_cursorIndexOfOfficialPricemMxn) && _cursor.isNull(_cursorIndexOfOfficialPricemArs) && _cursor.isNull(_cursorIndexOfOfficialPricemCop) && _cursor.isNull(_cursorIndexOfOfficialPricemClp) && _cursor.isNull(_cursorIndexOfOfficialPricemPen))) {
                _tmpOfficialPrice = null;
              } else {
                _tmpOfficialPrice = new CorePriceModel();
                _tmpOfficialPrice.setEur(_cursor.getDouble(_cursorIndexOfOfficialPricemEur));
                _tmpOfficialPrice.setUsd(_cursor.getDouble(_cursorIndexOfOfficialPricemUsd));
                _tmpOfficialPrice.setGbp(_cursor.getDouble(_cursorIndexOfOfficialPricemGbp));
                _tmpOfficialPrice.setBrl(_cursor.getDouble(_cursorIndexOfOfficialPricemBrl));
                _tmpOfficialPrice.setMxn(_cursor.getDouble(_cursorIndexOfOfficialPricemMxn));
                _tmpOfficialPrice.setArs(_cursor.getDouble(_cursorIndexOfOfficialPricemArs));
                _tmpOfficialPrice.setCop(_cursor.getDouble(_cursorIndexOfOfficialPricemCop));
                _tmpOfficialPrice.setClp(_cursor.getDouble(_cursorIndexOfOfficialPricemClp));
                _tmpOfficialPrice.setPen(_cursor.getDouble(_cursorIndexOfOfficialPricemPen));
              }
              _tmpActivity = new CoreBraririoActivityModel();
              _tmpActivity.setId(_cursor.getInt(_cursorIndexOfId));
              _tmpActivity.setUrlAbsolute(_cursor.isNull(_cursorIndexOfUrlAbsolute) ? null : _cursor.getString(_cursorIndexOfUrlAbsolute));
              _tmpActivity.setUrlRelative(_cursor.isNull(_cursorIndexOfUrlRelative) ? null : _cursor.getString(_cursorIndexOfUrlRelative));
              _tmpActivity.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
              _tmpActivity.setSearchKeywords(_cursor.isNull(_cursorIndexOfSearchKeywords) ? null : _cursor.getString(_cursorIndexOfSearchKeywords));
              _tmpActivity.setUrlTranslated(_cursor.isNull(_cursorIndexOfUrlTranslated) ? null : _cursor.getString(_cursorIndexOfUrlTranslated));
              final Integer _tmpCityId;
              if (_cursor.isNull(_cursorIndexOfCityId)) {
                _tmpCityId = null;
              } else {
                _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
              }
              _tmpActivity.setCityId(_tmpCityId);
              _tmpActivity.setCityUrlTranslated(_cursor.isNull(_cursorIndexOfCityUrlTranslated) ? null : _cursor.getString(_cursorIndexOfCityUrlTranslated));
              _tmpActivity.setCountryUrlTranslated(_cursor.isNull(_cursorIndexOfCountryUrlTranslated) ? null : _cursor.getString(_cursorIndexOfCountryUrlTranslated));
              _tmpActivity.setImageSlugCity(_cursor.isNull(_cursorIndexOfImageSlugCity) ? null : _cursor.getString(_cursorIndexOfImageSlugCity));
              _tmpActivity.setImageSlugCountry(_cursor.isNull(_cursorIndexOfImageSlugCountry) ? null : _cursor.getString(_cursorIndexOfImageSlugCountry));
              _tmpActivity.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
              _tmpActivity.setRedirect(_cursor.isNull(_cursorIndexOfRedirect) ? null : _cursor.getString(_cursorIndexOfRedirect));
              _tmpActivity.setPopularity(_cursor.getInt(_cursorIndexOfPopularity));
              final Double _tmpLongitude;
              if (_cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpLongitude = null;
              } else {
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              }
              _tmpActivity.setLongitude(_tmpLongitude);
              final Double _tmpLatitude;
              if (_cursor.isNull(_cursorIndexOfLatitude)) {
                _tmpLatitude = null;
              } else {
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              }
              _tmpActivity.setLatitude(_tmpLatitude);
              _tmpActivity.setNumReviews(_cursor.getInt(_cursorIndexOfNumReviews));
              _tmpActivity.setRating(_cursor.getDouble(_cursorIndexOfRating));
              _tmpActivity.setNumPeople(_cursor.getInt(_cursorIndexOfNumPeople));
              _tmpActivity.setDuration(_cursor.getInt(_cursorIndexOfDuration));
              _tmpActivity.setLangId(_cursor.getInt(_cursorIndexOfLangId));
              _tmpActivity.setPromoText(_cursor.isNull(_cursorIndexOfPromoText) ? null : _cursor.getString(_cursorIndexOfPromoText));
              _tmpActivity.setMeetingPoint(_cursor.isNull(_cursorIndexOfMeetingPoint) ? null : _cursor.getString(_cursorIndexOfMeetingPoint));
              final String _tmp;
              _tmp = _cursor.isNull(_cursorIndexOfImages) ? null : _cursor.getString(_cursorIndexOfImages);
              _tmpActivity.setImages(__coreImageConverter.toList(_tmp));
              _tmpActivity.setFirstDescription(_cursor.isNull(_cursorIndexOfFirstDescription) ? null : _cursor.getString(_cursorIndexOfFirstDescription));
              _tmpActivity.setDescriptionHtml(_cursor.isNull(_cursorIndexOfDescriptionHtml) ? null : _cursor.getString(_cursorIndexOfDescriptionHtml));
              _tmpActivity.setDetailsHtml(_cursor.isNull(_cursorIndexOfDetailsHtml) ? null : _cursor.getString(_cursorIndexOfDetailsHtml));
              _tmpActivity.setCancellationsHtml(_cursor.isNull(_cursorIndexOfCancellationsHtml) ? null : _cursor.getString(_cursorIndexOfCancellationsHtml));
              _tmpActivity.setPricesHtml(_cursor.isNull(_cursorIndexOfPricesHtml) ? null : _cursor.getString(_cursorIndexOfPricesHtml));
              _tmpActivity.setCommentsHtml(_cursor.isNull(_cursorIndexOfCommentsHtml) ? null : _cursor.getString(_cursorIndexOfCommentsHtml));
              _tmpActivity.setProviderInfoHtml(_cursor.isNull(_cursorIndexOfProviderInfoHtml) ? null : _cursor.getString(_cursorIndexOfProviderInfoHtml));
              _tmpActivity.setLanguage(_cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage));
              _tmpActivity.setLatitudeSinRad(_cursor.getDouble(_cursorIndexOfLatitudeSinRad));
              _tmpActivity.setLatitudeCosRad(_cursor.getDouble(_cursorIndexOfLatitudeCosRad));
              _tmpActivity.setLongitudeSinRad(_cursor.getDouble(_cursorIndexOfLongitudeSinRad));
              _tmpActivity.setLongitudeCosRad(_cursor.getDouble(_cursorIndexOfLongitudeCosRad));
              final long _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _tmpActivity.setUpdatedAt(DateConverter.toDate(_tmp_1));
              _tmpActivity.setFreeCancelHours(_cursor.getInt(_cursorIndexOfFreeCancelHours));
              _tmpActivity.setCurrency(_cursor.isNull(_cursorIndexOfCurrency) ? null : _cursor.getString(_cursorIndexOfCurrency));
              _tmpActivity.setMinPrice(_tmpMinPrice);
              _tmpActivity.setOfficialPrice(_tmpOfficialPrice);
            }
            // The wrapper exists whenever a row was found, and it carries the favourite flag,
            // email and city name even when the nested activity is null.
            _result = new LocalActivityModel();
            final boolean _tmpFavourite;
            _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite) != 0;
            _result.setFavourite(_tmpFavourite);
            _result.setEmail(_cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail));
            _result.setCityName(_cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName));
            _result.activity = _tmpActivity;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first, then the statement goes back to the pool, because this
          // statement runs only once. The finally block also covers failures during mapping.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because this DAO needs no converter supplied from outside:
   * CoreImageConverter is created as a field and DateConverter is called through static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
