/*
 * Subject contract for registering observers, injecting payload commands and broadcasting Function
 * commands to registered observers.
 */
package com.sybelio.library.live.vo.base;

public interface OpenClassSubject {
    int addObserver(OpenClassObserver observer);
    void inject(InjectFunction observer);
    boolean removeObserver(OpenClassObserver observer);
    void removeAllObserver();
    void notifyObserver(Function function);
}
