/*
 * Contract for a survey web view: bridge registration, submitting data, showing results.
 */
package com.sybelio.library.live.widget.webkit;

public interface ISurveyWebView {

	void addJavascriptInterface(Object object);

	void submit(String data);

	void showSurveyResult();

}
