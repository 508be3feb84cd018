package com.tallatia.editorial;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import unnamed.CategoryItem2;

/**
 * Shared state of "your feed": whether the signed-in account changed since its pages were built,
 * whether this device is registered for it, the last server error and the feed's events.
 */
public class YourFeedAction {

    public enum EventType {
        getSubscribedResponse,
        showRetryButton,
        showTopicDialog
    }

    private static YourFeedAction yourFeedActionInstance;

    private boolean accountChanged = false;
    private boolean serverError = false;
    private boolean deviceRegistered = false;
    private String yoursfeedScreenViewUrl = "";
    private ArrayList<CategoryItem2> availableCategories;
    private final PublishSubject<EventType> yourFeedEventSubject = PublishSubject.create();

    // Creates the shared instance on the first call and returns that same instance afterwards.
    public static synchronized YourFeedAction getInstance() {
        if (yourFeedActionInstance == null) {
            yourFeedActionInstance = new YourFeedAction();
        }
        return yourFeedActionInstance;
    }

    public boolean getAccountChanged() {
        return accountChanged;
    }

    public void setAccountChanged(boolean accountChanged) {
        this.accountChanged = accountChanged;
    }

    public boolean isServerError() {
        return serverError;
    }

    public void setServerError(boolean serverError) {
        this.serverError = serverError;
    }

    public boolean isDeviceRegistered() {
        return deviceRegistered;
    }

    public void setDeviceRegistered(boolean deviceRegistered) {
        this.deviceRegistered = deviceRegistered;
    }

    public String getYoursfeedScreenViewUrl() {
        return yoursfeedScreenViewUrl;
    }

    public void setYoursfeedScreenViewUrl(String yoursfeedScreenViewUrl) {
        this.yoursfeedScreenViewUrl = yoursfeedScreenViewUrl;
    }

    public ArrayList<CategoryItem2> getAvailableCategories() {
        return availableCategories;
    }

    public void setAvailableCategories(ArrayList<CategoryItem2> availableCategories) {
        this.availableCategories = availableCategories;
    }

    /** Sends the event to the feed's subscribers. */
    /** Forgets the signed-in user's feed: its categories, screen-view url and server error. */
    public void resetYourFeedData() {
        availableCategories = null;
        yoursfeedScreenViewUrl = "";
        serverError = false;
    }

    public void setYourFeedEvent(EventType event) {
        yourFeedEventSubject.onNext(event);
    }

    public Observable<EventType> getYourFeedEventObservable() {
        return yourFeedEventSubject;
    }
}
