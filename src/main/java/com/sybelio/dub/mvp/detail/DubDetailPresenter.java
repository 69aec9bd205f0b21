/*
 * Presenter contract adding the call that starts loading a dubbing item's detail by id and sid.
 */
package com.sybelio.dub.mvp.detail;

import com.sybelio.dub.mvp.base.DubBasePresenter;

public interface DubDetailPresenter extends DubBasePresenter {


    void initReuqestData(String dubingId,String mCurrentSid );


}
