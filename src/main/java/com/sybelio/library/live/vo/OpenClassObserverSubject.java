/*
 * Keeps a list of observers plus the latest injected activity and layout-data functions. Each new
 * injection is pushed to every current observer, and each observer added later gets the stored
 * matching function at once. Removal first runs the matching unject function on the observer. init
 * destroys the stored inject functions and starts over with an empty list and fresh unject
 * functions. removeAllObserver unjects everyone, destroys the inject functions, nulls the unject
 * functions and clears the shared instance, so the next getInstance builds a new one.
 */
package com.sybelio.library.live.vo;

import com.sybelio.library.live.vo.activity.InjectActivityFunction;
import com.sybelio.library.live.vo.activity.OpenClassActivityObserver;
import com.sybelio.library.live.vo.activity.UnjectActivityFunction;
import com.sybelio.library.live.vo.base.Function;
import com.sybelio.library.live.vo.base.InjectFunction;
import com.sybelio.library.live.vo.base.OpenClassObserver;
import com.sybelio.library.live.vo.base.OpenClassSubject;
import com.sybelio.library.live.vo.layoutdata.InjectLayoutDataFunction;
import com.sybelio.library.live.vo.layoutdata.OpenClassLayoutDataObserver;
import com.sybelio.library.live.vo.layoutdata.UnjectLayoutDataFunction;

import java.util.ArrayList;
import java.util.List;

public class OpenClassObserverSubject implements OpenClassSubject {
    
    /**
     * Shared instance, reset to null by removeAllObserver.
     */
    private static OpenClassObserverSubject subject;

    private List<OpenClassObserver> observers;

    private UnjectActivityFunction unjectActivityFunction;
    
    private InjectActivityFunction injectActivityFunction;

    private UnjectLayoutDataFunction unjectLayoutDataFunction;

    protected InjectLayoutDataFunction injectLayoutDataFunction;

    public static OpenClassObserverSubject getInstance() {
        // Built lazily on first use and again after removeAllObserver clears it.
        if (subject == null) {
            synchronized (OpenClassObserverSubject.class) {
                subject = new OpenClassObserverSubject();
            }
        }
        return subject;
    }

    /**
     * Inject functions start null until inject supplies them; directly built instances are
     * separate from the one getInstance returns.
     */
    public OpenClassObserverSubject() {
        observers = new ArrayList<OpenClassObserver>();
        unjectActivityFunction = new UnjectActivityFunction();
        unjectLayoutDataFunction = new UnjectLayoutDataFunction();
       
    }

    /**
     * Stored inject functions get onDestroy before being dropped; observers are cleared without
     * being unjected, and the unject functions are recreated in case removeAllObserver nulled
     * them.
     */
    public void init() {
        if(null != injectLayoutDataFunction){
            injectLayoutDataFunction.onDestroy();
            injectLayoutDataFunction = null;
        }
        if(null != injectActivityFunction){
            injectActivityFunction.onDestroy();
            injectActivityFunction = null;
        }
        observers.clear();
        unjectActivityFunction = new UnjectActivityFunction();
        unjectLayoutDataFunction = new UnjectLayoutDataFunction();
    }

    @Override
    public void inject(InjectFunction function) {
        // The layout-data type is tested first, so a function matching both types is stored only
        // as layout data.
        if (function instanceof InjectLayoutDataFunction) {
            injectLayoutDataFunction = (InjectLayoutDataFunction) function;
        } else if (function instanceof InjectActivityFunction) {
            injectActivityFunction = (InjectActivityFunction) function;
        } else {
            // Other InjectFunction types are neither stored nor broadcast.
            return;
        }
        // Broadcasts to every current observer, not only those of the matching observer type.
        notifyObserver(function);
    }

    @Override
    public int addObserver(OpenClassObserver observer) {
        // Duplicates are not checked, so an observer added twice is listed twice and receives each
        // broadcast twice.
        observers.add(observer);

        // A late-joining observer is brought up to date with the latest injected function.
        if (observer instanceof OpenClassActivityObserver && injectActivityFunction != null) {
            OpenClassActivityObserver activityObserver = (OpenClassActivityObserver) observer;
            injectActivityFunction.apply(activityObserver);
        }

        if (observer instanceof OpenClassLayoutDataObserver && null != injectLayoutDataFunction) {
            OpenClassLayoutDataObserver layoutDataObserver = (OpenClassLayoutDataObserver) observer;
            injectLayoutDataFunction.apply(layoutDataObserver);
        }
        // The count includes the observer just added.
        return observers.size();

    }

    @Override
    public boolean removeObserver(OpenClassObserver observer) {
        // Unjecting happens even if the observer was never added, in which case the removal below
        // returns false.
        if (observer instanceof OpenClassActivityObserver && unjectActivityFunction != null) {
            OpenClassActivityObserver activityObserver = (OpenClassActivityObserver) observer;
            unjectActivityFunction.apply(activityObserver);
        }
        if (observer instanceof OpenClassLayoutDataObserver && null != unjectLayoutDataFunction) {
            OpenClassLayoutDataObserver layoutDataObserver = (OpenClassLayoutDataObserver) observer;
            unjectLayoutDataFunction.apply(layoutDataObserver);
        }

        // Removes only the first occurrence of a duplicated observer.
        return observers.remove(observer);
    }

    @Override
    public void notifyObserver(Function function) {
        for (OpenClassObserver observer : observers) {
            function.apply(observer);
        }
    }

    @Override
    public void removeAllObserver() {
        for (OpenClassObserver observer : observers) {
            // Each observer is unjected before the list is cleared.
            if (observer instanceof OpenClassActivityObserver && unjectActivityFunction != null) {
                OpenClassActivityObserver activityObserver = (OpenClassActivityObserver) observer;
                unjectActivityFunction.apply(activityObserver);
            }
            if (observer instanceof OpenClassLayoutDataObserver && null != unjectLayoutDataFunction) {
                OpenClassLayoutDataObserver layoutDataObserver = (OpenClassLayoutDataObserver) observer;
                unjectLayoutDataFunction.apply(layoutDataObserver);
            }
        }
        observers.clear();
        // From here until init runs, removeObserver skips unjecting because these are null.
        unjectActivityFunction = null;
        unjectLayoutDataFunction = null;

        if(null != injectLayoutDataFunction){
            injectLayoutDataFunction.onDestroy();
            injectLayoutDataFunction = null;
        }
        if(null != injectActivityFunction){
            injectActivityFunction.onDestroy();
            injectActivityFunction = null;
        }
        // Callers still holding this object keep using it, but getInstance will now create a fresh
        // subject.
        subject = null;
    }

}
