/*
 * Turns a text query into one combined search response of guide pages and activities, each list
 * capped to a size chosen by subclasses. A trimmed query is pushed into a LiveData, and both
 * repositories' filterBy results are switched on it, so each new query replaces the earlier
 * lookups. A mediator listens to both result streams. On each successful emission it fills its own
 * half of one shared SearchResponse and republishes that object, so observers see whichever halves
 * have arrived. The constructor reads the cap once from getListSize.
 */
package com.braririo.modules.main.domain;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.braririo.app.domain.view_models.BaseKtViewModel;
import com.braririo.core.app.domain.models.CoreResource;
import com.braririo.core.app.domain.models.Status;
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel;
import com.braririo.modules.braririo_activities.data.BraririoActivityRepository;
import com.braririo.modules.guide_pages.data.GuidePageRepository;
import com.braririo.modules.guide_pages.domain.models.ActivitySearchResult;
import com.braririo.modules.guide_pages.domain.models.GroupedSearch;
import com.braririo.modules.guide_pages.domain.models.GuidePageModel;
import com.braririo.modules.guide_pages.domain.models.GuidePageSearchResult;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchViewModel extends BaseKtViewModel {

    protected final int SIZE_MAX = -1;

    /**
     * Trimmed search text; each new value drives both repository lookups through switchMap.
     */
    private final MutableLiveData<String> query = new MutableLiveData<>();

    private final MediatorLiveData<SearchResponse> searchResult = new MediatorLiveData<>();

    /**
     * Cap on entries kept per group, read once at construction; -1 keeps every match.
     */
    private final int listSize;

    private final LiveData<CoreResource<List<GuidePageModel>>> guides;
    private final LiveData<CoreResource<List<CoreBraririoActivityModel>>> activities;

    private final GuidePageRepository guidePageRepository = new GuidePageRepository();
    private final BraririoActivityRepository activitiesRepository = new BraririoActivityRepository();

    /**
     * Single response object shared by both sources; each source overwrites only its own group, so
     * the other group's last result stays in place.
     */
    private SearchResponse searchResponse = new SearchResponse();

    public BaseSearchViewModel() {
        listSize = getListSize();

        guides = initGuides();
        activities = initActivities();

        // Non-success statuses are ignored, leaving the previous guide group unchanged.
        searchResult.addSource(guides, listResource -> {
            if (listResource.getStatus() == Status.SUCCESS) {
                List<GuidePageSearchResult> localGuidePages = new ArrayList<>();

                // Example: listSize 5 with 12 matches gives maxSize 5, so 5 results are built
                // while the group still reports 12 as its total.
                int maxSize = listResource.getData().size();

                // -1 means no limit on the number of results shown
                if (listSize != -1) {
                    if (listResource.getData().size() > listSize) {
                        maxSize = listSize;
                    }
                }

                for (GuidePageModel item : listResource.getData().subList(0, maxSize)) {
                    localGuidePages.add(
                            new GuidePageSearchResult(
                                    item.getTitle(),
                                    item.getSlug()
                            )
                    );
                }

                // The total is the full match count, not the number of entries kept.
                GroupedSearch groupedSearch = new GroupedSearch(listResource.getData().size(), localGuidePages);

                searchResponse.setDestinations(groupedSearch);

                // Setting the same instance again still notifies observers, because LiveData
                // dispatches every setValue.
                searchResult.setValue(searchResponse);
            }
        });

        // Mirrors the guide handler, using activity names and absolute URLs.
        searchResult.addSource(activities, listResource -> {
            if (listResource.getStatus() == Status.SUCCESS) {
                List<ActivitySearchResult> localActivities = new ArrayList<>();

                int maxSize = listResource.getData().size();

                if (listSize != -1) {
                    if (listResource.getData().size() > listSize) {
                        maxSize = listSize;
                    }
                }

                for (CoreBraririoActivityModel item : listResource.getData().subList(0, maxSize)) {
                    localActivities.add(
                            new ActivitySearchResult(
                                    item.getName(),
                                    item.getUrlAbsolute()
                            )
                    );
                }

                GroupedSearch groupedSearch = new GroupedSearch(listResource.getData().size(), localActivities);

                searchResponse.setActivities(groupedSearch);

                searchResult.setValue(searchResponse);
            }
        });
    }

    /**
     * Called from the base constructor, before subclass field initializers run, so it must not
     * rely on subclass fields.
     */
    abstract protected int getListSize();

    private LiveData<CoreResource<List<GuidePageModel>>> initGuides() {
        return Transformations.switchMap(query, guidePageRepository::filterBy);
    }

    private LiveData<CoreResource<List<CoreBraririoActivityModel>>> initActivities() {
        return Transformations.switchMap(query, activitiesRepository::filterBy);
    }

    /**
     * Leading and trailing whitespace is stripped before publishing; a null argument throws on
     * trim.
     */
    public void setNewQuery(String newQuery) {
        String queryNoSpaces = newQuery.trim();

        query.setValue(queryNoSpaces);
    }

    public MutableLiveData<SearchResponse> getSearchResult() {
        return searchResult;
    }
}
