/*
 * Finishes the login-failed activity when the header's back callback reports index 0, and ignores
 * other indices.
 */
package com.sybenor.sybenor.yiqixue;

import com.sybenor.sybenor.yiqixue.view.YQXCommonHeaderView;

class YQXLoginFailedBackListener implements YQXCommonHeaderView.OnClickBackListener {
    
    final private YQXLoginFailedActivity loginFailedActivity;
    
    YQXLoginFailedBackListener(YQXLoginFailedActivity loginFailedActivity) {
        
        this.loginFailedActivity = loginFailedActivity;
        
    }
    
    @Override
    public void onClickBackListener(int which) {
        if (0 == which) {
            loginFailedActivity.finish();
        }
    }
}
