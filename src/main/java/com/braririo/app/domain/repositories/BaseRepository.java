/*
 * Base for repositories: each instance builds its own AppExecutors and CityTextsImpl in the
 * constructor and shares them with subclasses through protected final fields.
 */
package com.braririo.app.domain.repositories;

import com.braririo.app.commons.string_utils.CityTexts;
import com.braririo.app.commons.string_utils.CityTextsImpl;
import com.braririo.core.app.data.executors.AppExecutors;

public class BaseRepository {

   protected final AppExecutors appExecutors;
   protected final CityTexts cityTexts;

   public BaseRepository() {
      this.appExecutors = new AppExecutors();
      this.cityTexts = new CityTextsImpl();
   }
   
   public @Deprecated AppExecutors getAppExecutors() {
      return appExecutors;
   }
}
