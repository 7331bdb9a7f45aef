/*
 * Builds a filter screen whose sections, title and submitted keys depend on the "id" intent extra.
 * It reads the stored user and styles five flow layouts. It then fills them from network calls:
 * top-level categories, second-level keywords for a picked category, provinces, and cities for a
 * picked province. Most item clicks only store the choice in fields such as Tab, issueMenu,
 * keyword and city, and the title's right-hand "提交" text posts those fields as MenuSelectEvent
 * objects over EventBus, sets refresh flags and finishes. The "我的" options and the category "全部"
 * post at click time instead, and a popup lets the user add a keyword to the server.
 */
package com.brilenix.zhifa.gui;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.Keyword;
import com.brilenix.zhifa.entry.MenuClass;
import com.brilenix.zhifa.entry.MenuSelectEvent;
import com.brilenix.zhifa.entry.QuestionClass;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.PopupWindow_Edit;
import com.yang.flowlayoutlibrary.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class FlowActivity extends BaseActivity {

	@BindView(R.id.fl_keyword)
	FlowLayout flKeyword;
	@BindView(R.id.fl_keyword2)
	FlowLayout fl_keyword2;
	@BindView(R.id.fl_keyword3)
	FlowLayout flKeyword3;
	@BindView(R.id.fl_keyword4)
	FlowLayout flKeyword4;
	@BindView(R.id.fl_keyword5)
	FlowLayout flKeyword5;

	@BindView(R.id.ln_add_ky)
	LinearLayout ln_add_ky;
	@BindView(R.id.ln_ky)
	LinearLayout ln_ky;
	@BindView(R.id.rl_city)
	RelativeLayout rl_city;
	@BindView(R.id.rl_my)
	RelativeLayout rl_my;
	@BindView(R.id.tv_ky)
	TextView tv_ky;

	List<QuestionClass.DataBean> mData = new ArrayList<>();
	/**
	 * Display name of the chosen top-level category; while it is "" the submit handler posts no
	 * category events.
	 */
	String Tab="";
	String city="";
	/**
	 * Comma-joined names of the checked second-level items, e.g. checked [a, b] becomes "a, b"; ""
	 * means nothing is posted for keywords.
	 */
	String keyword="";
	String issueMenuName;
	/**
	 * menuId of the chosen top-level category, or "" for none or "全部"; it is the parent for the
	 * second-level fetch and for keywords added through the popup.
	 */
	String issueMenu="";
	String mySelect="";
	String province="";
	/**
	 * Mode chosen by the caller; it is switched on directly, so a missing "id" extra makes the
	 * switch throw a NullPointerException.
	 */
	String id=null;
	User mUserInfo;
	String userId="";
	List<MenuClass.BodyBean> body ;
	/**
	 * Names added through the popup during this screen's life; it is passed as the third argument
	 * each time the second-level list is rebuilt.
	 */
	private List<String> keywordList = new ArrayList<>();
	@Override
	protected int layoutResId() {
		return R.layout.activity_flow;
	}
	List myList = new ArrayList();
	@Override
	protected void onActivityInitData() {
		//获取用户信息
		mUserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
		// userId stays "" when no user object is parsed, and that empty value is then sent in the
		// keyword requests.
		if(mUserInfo!=null){
			userId=mUserInfo.getBody().getUserId();
		}
		//流式布局风格设置
		flKeywords();
		//读取页面传入的筛选参数
		issueMenuName=getIntent().getStringExtra("issueMenuName");
		mySelect=getIntent().getStringExtra("mySelect");
		id=getIntent().getStringExtra("id");
		// Mode "0" hides the city section and second-level keywords, showing rl_my only for a
		// logged-in user; "1" hides the second-level keywords; "agent" hides city, mine and
		// keywords; "3" hides city and mine; any other value keeps every section.
		switch (id) {
			case "0":
				rl_city.setVisibility(View.GONE);
				if (mUserInfo!=null){
					rl_my.setVisibility(View.VISIBLE);
				} else {
					rl_my.setVisibility(View.GONE);
				}
				fl_keyword2.setVisibility(View.GONE);
				ln_ky.setVisibility(View.GONE);
				keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this)
						.centerText("筛选").rightText("提交");
				break;
			case "1":
				fl_keyword2.setVisibility(View.GONE);
				ln_ky.setVisibility(View.GONE);
				keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this)
						.centerText("筛选").rightText("提交");
				break;
			case "agent":
				rl_city.setVisibility(View.GONE);
				rl_my.setVisibility(View.GONE);
				fl_keyword2.setVisibility(View.GONE);
				ln_ky.setVisibility(View.GONE);
				keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this)
						.centerText("专业领域").rightText("提交");
				break;
			case "3":
				rl_city.setVisibility(View.GONE);
				rl_my.setVisibility(View.GONE);
				keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this)
						.centerText("专业领域").rightText("提交");
				break;
			default:
				keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this)
						.centerText("筛选").rightText("提交");
				break;
		}
		myList.add("全部");
		myList.add("我的提问");
		myList.add("我的阅读");
		myList.add("我的邀请");
		myList.add("我的收藏");
		myList.add("我的回答");
		// Unlike the other sections, a click here posts "mySelect" at once rather than on submit,
		// and the mySelect extra is handed over as the current choice.
		flKeyword5.setSingleChoiceViews(myList, new FlowLayout.OnItemClickListener() {
			@Override
			public void onItemClick(String name, boolean isChecked, List<String> historyList) {
				// name：全部/我的提问/我的阅读/我的邀请/我的收藏/我的回答
				EventBus.getDefault().post(new MenuSelectEvent("mySelect", name));
			}
		},mySelect);
		//筛选类别数据
		getQuestionClass();
		//筛选条件-地区数据
		getProvince();
		//顶部标题右侧文字"提交"按钮点击事件
		keeperTitleView.rightTextOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each mode posts the category under its own keys; mode "agent" posts only the
				// name, and an id outside the four cases posts nothing here.
				if(!"".equals(Tab)){
					switch (id) {
						case "0":
							EventBus.getDefault().post(new MenuSelectEvent("questionTab", Tab));
							EventBus.getDefault().post(new MenuSelectEvent("issueMenuName", Tab));
							EventBus.getDefault().post(new MenuSelectEvent("issueMenu", issueMenu));
							// Stores "1" under "onRefresh" so another screen reading this
							// preference can tell the filter changed; mode "1" does the same with
							// "expertRefresh".
							SPUtils.getInstance("onRefresh").put("onRefresh", "1");//SharedPreferencesUtil保存用于标识变化的值
							break;
						case "1":
							EventBus.getDefault().post(new MenuSelectEvent("authTab", Tab));
							EventBus.getDefault().post(new MenuSelectEvent("authTabName", Tab));
							EventBus.getDefault().post(new MenuSelectEvent("issueMenu2", issueMenu));
							SPUtils.getInstance("expertRefresh").put("expertRefresh","1");//SharedPreferencesUtil保存用于标识变化的值
							break;
						case "agent":
							EventBus.getDefault().post(new MenuSelectEvent("agentMenuName", Tab));
							break;
						case "3":
							EventBus.getDefault().post(new MenuSelectEvent("issueMenuName3", Tab));
							EventBus.getDefault().post(new MenuSelectEvent("issueMenu3", issueMenu));
							break;
					}
				}
				// The keyword is dropped for mode "agent", and only mode "1" also saves it to
				// preferences; case "4" is reached only when the caller passed id "4".
				if(!"".equals(keyword)){
					switch (id) {
						case "0":
							EventBus.getDefault().post(new MenuSelectEvent("keyword", keyword));
							break;
						case "1":
							SPUtils.getInstance("searchAuthKeyword").put("searchAuthKeyword",keyword);
							EventBus.getDefault().post(new MenuSelectEvent("searchAuthKeyword", keyword));
							break;
						case "agent":
							break;
						case "3":
							EventBus.getDefault().post(new MenuSelectEvent("keyword3", keyword));
							break;
						case "4":
							EventBus.getDefault().post(new MenuSelectEvent("keyword4", keyword));
							break;
					}
				}
				// The city is posted and saved for every mode whenever one was chosen, including
				// modes that hide the city section.
				if(!"".equals(city)){
					EventBus.getDefault().post(new MenuSelectEvent("city", city));
					SPUtils.getInstance("city").put("city",city);
				}

				// Closing happens after all posts, so subscribers receive the values before this
				// screen goes away.
				finish();
			}
		});
	}

	/**
	 * Opens the edit popup centred on the title view; its confirm button runs the item listener
	 * below.
	 */
	@OnClick({R.id.ln_add_ky})
	void clicked(View view){
		switch (view.getId()) {
			case R.id.ln_add_ky:
				menuWindow_edit = new PopupWindow_Edit(FlowActivity.this, item);
				//显示窗口
				menuWindow_edit.showAtLocation(keeperTitleView, Gravity.CENTER, 0, 0);
				menuWindow_edit.setTitle("添加关键词");
				break;
		}
	}

	/**
	 * Gives all five layouts the same text size, black text, 8 spacing and 20/4 padding; it runs
	 * before any data is bound to them.
	 */
	private void flKeywords(){
		flKeyword.setTextSize(13);
		fl_keyword2.setTextSize(13);
		flKeyword3.setTextSize(13);
		flKeyword4.setTextSize(13);
		flKeyword5.setTextSize(13);
		flKeyword.setTextColor(0xFF000000);
		fl_keyword2.setTextColor(0xFF000000);
		flKeyword3.setTextColor(0xFF000000);
		flKeyword4.setTextColor(0xFF000000);
		flKeyword5.setTextColor(0xFF000000);
		flKeyword.setHorizontalSpacing(8);
		flKeyword3.setHorizontalSpacing(8);
		flKeyword4.setHorizontalSpacing(8);
		flKeyword5.setHorizontalSpacing(8);
		fl_keyword2.setHorizontalSpacing(8);

		flKeyword.setVerticalSpacing(8);
		flKeyword3.setVerticalSpacing(8);
		flKeyword4.setVerticalSpacing(8);
		flKeyword5.setVerticalSpacing(8);
		fl_keyword2.setVerticalSpacing(8);

		flKeyword.setTextPaddingH(20);
		flKeyword3.setTextPaddingH(20);
		flKeyword4.setTextPaddingH(20);
		flKeyword5.setTextPaddingH(20);
		fl_keyword2.setTextPaddingH(20);

		flKeyword.setTextPaddingV(4);
		flKeyword3.setTextPaddingV(4);
		flKeyword4.setTextPaddingV(4);
		flKeyword5.setTextPaddingV(4);
		fl_keyword2.setTextPaddingV(4);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	//添加关键词弹窗中“确认”监听事件
	PopupWindow_Edit menuWindow_edit;
	/**
	 * Empty input shows a toast instead of sending a request; in both cases the soft keyboard is
	 * hidden and the popup dismissed.
	 */
	private View.OnClickListener item = new View.OnClickListener() {
		public void onClick(View v) {
			//确认添加关键词
			if(!menuWindow_edit.getEditcontent().equals("")){
				addKeyword(menuWindow_edit.getEditcontent());
			}else{
				ToastUtils.showLongToast("请输入内容");
			}
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(menuWindow_edit.getEditText().getWindowToken(), 0);
			menuWindow_edit.dismiss();
		}
	};

	/**
	 * Sends the user id, the new name and the current issueMenu as parent, so with no category
	 * picked the parent is "". On success the name is recorded in keywordList and the second-level
	 * list for the same parent is reloaded.
	 */
	private void addKeyword(String menuName){
		JsonObject j=new JsonObject();
		// This uses the userId read in onActivityInitData, which stays "" without a logged-in user.
		j.addProperty("menuUser",userId);
		j.addProperty("menuName",menuName);
		j.addProperty("menuParent",issueMenu);
		NetWork.getInstance().addKeyword(j).subscribe(new Consumer<Keyword>() {
			@Override
			public void accept(Keyword bRet) throws Exception {
				keywordList.add(menuName);
				System.out.println("==>"+keywordList.toString());
				getQuestionClass2(issueMenu);
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				loadingprogress.dismiss();
				Log.i("网络请求异常: ", "" +throwable);
			}
		});
	}
	/*获取领域类型列表（一级）*/
	private void getQuestionClass() {
		JsonObject j=new JsonObject();
		j.addProperty("menuParent","");
		NetWork.getInstance().getmenuClass().subscribe(new Consumer<MenuClass>() {
			@Override
			public void accept(final MenuClass mc) throws Exception {
				if (mc.getCode() == 2000) {
					body = mc.getBody();
					List<String> list = new ArrayList<>();
					// "全部" is prepended except in modes "3" and "agent", so those modes cannot
					// clear the category from this list.
					if(!"3".equals(id)&&!"agent".equals(id)){
						list.add("全部");
					}
					for (int i = 0; i < mc.getBody().size(); i++) {
						list.add(mc.getBody().get(i).getMenuName());
					}
					flKeyword.setSingleChoiceViews(list, new FlowLayout.OnItemClickListener() {
						@Override
						public void onItemClick(String name, boolean isChecked, List<String> historyList) {
							Tab =name;
							// The clicked name is matched against the fetched body to find its
							// menuId; for "全部" no entry matches, so the else branch runs once per
							// body entry, clearing issueMenu and posting "" for each listed key.
							for (int i=0;i<body.size();i++){
								if (body.get(i).getMenuName().equals(name)){
									issueMenu=body.get(i).getMenuId();
									getQuestionClass2(issueMenu);
								} else if ("全部".equals(name)){
									issueMenu="";
									EventBus.getDefault().post(new MenuSelectEvent("issueMenu3", ""));
									EventBus.getDefault().post(new MenuSelectEvent("issueMenu4", ""));
									EventBus.getDefault().post(new MenuSelectEvent("searchAuthKeyword", ""));
									EventBus.getDefault().post(new MenuSelectEvent("authSortTypeName", ""));
									EventBus.getDefault().post(new MenuSelectEvent("issueMenu", ""));
									EventBus.getDefault().post(new MenuSelectEvent("keyword", ""));
									EventBus.getDefault().post(new MenuSelectEvent("keyword3", ""));
									EventBus.getDefault().post(new MenuSelectEvent("keyword4", ""));
									EventBus.getDefault().post(new MenuSelectEvent("issueMenuName", ""));
									EventBus.getDefault().post(new MenuSelectEvent("issueMenuName3", ""));
								}
							}
						}
					},issueMenuName);
				} else {
					ToastUtils.showLongToast(mc.getMessage());
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				// Failures of the category request are only logged, with no toast, unlike the
				// second-level and city requests.
				loadingprogress.dismiss();
				Log.i("网络请求异常: ", "" +throwable);
			}
		});
	}
	/*获取领域类型（二级）列表*/
	final void getQuestionClass2(String menu) {
		JsonObject j=new JsonObject();
		j.addProperty("menuParent",menu);
		j.addProperty("menuUser",userId);
		NetWork.getInstance().getmenuClass2(j).subscribe(new Consumer<MenuClass>() {
			@Override
			public void accept(final MenuClass mc) throws Exception {
				if (mc.getCode() == 2000) {
					List<String> list = new ArrayList<>();
					for (int i = 0; i < mc.getBody().size(); i++) {
						list.add(mc.getBody().get(i).getMenuName());
					}
					// The two branches differ only in the final argument passed to setViews: 2 for
					// mode "3", 0 otherwise.
					if("3".equals(id)){
						fl_keyword2.setViews(list, new FlowLayout.OnItemClickListener() {
							@Override
							public void onItemClick(String name, boolean isChecked,List<String> checkedList) {
								if(checkedList!=null){
									// Strips the list brackets from toString, e.g. [Tax, Law]
									// becomes "Tax, Law"; a null checked list resets keyword to
									// "".
									keyword=checkedList.toString().replace("[","").replace("]","");
								} else {
									keyword="";
								}
							}
						},keywordList,2);
					} else {
						fl_keyword2.setViews(list, new FlowLayout.OnItemClickListener() {
							@Override
							public void onItemClick(String name, boolean isChecked,List<String> checkedList) {
								if(checkedList!=null){
									keyword=checkedList.toString().replace("[","").replace("]","");
								} else {
									keyword="";
								}
							}
						},keywordList,0);
					}
				} else {
					loadingprogress.dismiss();
					ToastUtils.showLongToast("数据获取失败");
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				loadingprogress.dismiss();
				ToastUtils.showLongToast("数据获取失败");
			}
		});
	}
	/*获取省*/
	private void getProvince() {
		NetWork.getInstance().getProvince().subscribe(new Consumer<MenuClass>() {
			@Override
			public void accept(final MenuClass mc) throws Exception {
				if (mc.getCode() == 2000) {
					List<String> list = new ArrayList<>();

					// "全国" is prepended and sets city directly, without fetching a city list.
					list.add("全国");
					for (int i = 0; i < mc.getBody().size(); i++) {
						list.add(mc.getBody().get(i).getProvinceName());
					}
					flKeyword3.setSingleChoiceViews(list, new FlowLayout.OnItemClickListener() {
						@Override
						public void onItemClick(String name, boolean isChecked, List<String> historyList) {

							if ("全国".equals(name)) {
								city="全国";
							} else {
								// Choosing a province only loads its cities; city keeps its
								// previous value until a city is clicked in flKeyword4.
								for (int i=0;i<mc.getBody().size();i++){
									if (mc.getBody().get(i).getProvinceName().equals(name)){
										province = mc.getBody().get(i).getProvinceId();
										getCity(province);
									}
								}
							}
						}
					});
				} else {
					ToastUtils.showLongToast(mc.getMessage());
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				loadingprogress.dismiss();
				Log.i("网络请求异常: ", "" +throwable);
			}
		});
	}

	/**
	 * Fetches cities whose parent is the given province id, sent under the "menuParent" key.
	 */
	final void getCity(String province){
		JsonObject j=new JsonObject();
		j.addProperty("menuParent",province);
		NetWork.getInstance().getCity(j).subscribe(new Consumer<MenuClass>() {
			@Override
			public void accept(final MenuClass mc) throws Exception {
				if (mc.getCode() == 2000) {
					List<String> list = new ArrayList<>();

					for (int i = 0; i < mc.getBody().size(); i++) {
						list.add(mc.getBody().get(i).getCityName());
					}
					flKeyword4.setViews(list, new FlowLayout.OnItemClickListener() {
						@Override
						public void onItemClick(String name, boolean isChecked,List<String> checkedList) {
							// The last clicked name is stored whatever isChecked reports, so
							// unchecking a city still leaves it selected for submit.
							city=name;
						}
					});
				} else {
					loadingprogress.dismiss();
					ToastUtils.showLongToast("数据获取失败");
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				loadingprogress.dismiss();
				ToastUtils.showLongToast("数据获取失败");
			}
		});
	}

	@Override
        protected void onDestroy() {
            super.onDestroy();
        EventBus.getDefault().unregister(this);
        }
}
