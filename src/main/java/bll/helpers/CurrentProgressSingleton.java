/*
 * Process-wide change signal: the one eagerly created instance wraps a PublishSubject, and each
 * notifyCurrentProgressChanged call pushes true to the current subscribers of getObservable.
 */
package bll.helpers;

import rx.Observable;
import rx.subjects.PublishSubject;

public class CurrentProgressSingleton {
    private static CurrentProgressSingleton ourInstance = new CurrentProgressSingleton();

    public static CurrentProgressSingleton getInstance() {
        return ourInstance;
    }

    private CurrentProgressSingleton() {
    }

    /**
     * Values are not replayed, so subscribers added after a notification miss it.
     */
    private PublishSubject<Boolean> _subject = PublishSubject.create();
    public void notifyCurrentProgressChanged() {
        _subject.onNext(true);
    }

    public Observable<Boolean> getObservable() {
        return _subject.asObservable();
    }
}
