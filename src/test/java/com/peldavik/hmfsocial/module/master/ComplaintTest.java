/*
 * Tests the complaint screens. ComplaintProposalMainActivity has two tabs, UnDisposedFragment and
 * DisposedFragment, each holding a list. ComplaintProposalDetailActivity loads one complaint by
 * its adviceId extra, either from a list row or from a pushed notification, and
 * ComplaintEvaluateActivity rates a handled one. The fragment, row, type and addPhoto helpers come
 * from MasterTest. Tests drive the states by editing the server's "advices" table and then check
 * that table after a submit.
 */
package com.peldavik.hmfsocial.module.master;

import static com.peldavik.hmfsocial.module.master.MasterTest.fragment;
import static com.peldavik.hmfsocial.module.master.MasterTest.row;
import static com.peldavik.hmfsocial.Robo.text;
import static com.peldavik.hmfsocial.module.master.MasterTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Complaints: the two lists, the detail (also from a push) and the evaluation. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    @Before
    public void setUp() throws Exception {
        Robo.server();
        Robo.signIn();
        // Storage and camera are granted up front, so the photo picker used by the evaluation
        // opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /**
     * Each tab's fragment is found by its class, and its list is read from the fragment's view.
     */
    private static RecyclerView list(ComplaintProposalMainActivity screen, Class<? extends Fragment> tab) {
        return fragment(screen, tab).getView().findViewById(R.id.rv_community);
    }

    /**
     * Counts data items rather than adapter items: when the data is empty the adapter still has
     * one item, its empty view, as the second test shows with itemCount 1 and count 0.
     */
    private static int count(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Opens the detail directly with the adviceId extra; in these tests id 1 is unhandled, id 2 is
     * handled, and 99 matches no record.
     */
    private static ComplaintProposalDetailActivity detail(int adviceId) {
        return Robo.launch(ComplaintProposalDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComplaintProposalDetailActivity.class).putExtra("adviceId", adviceId));
    }

    @Test
    public void tabsListTheUnhandledAndTheHandledComplaintsAndOpenTheirDetail() {
        ComplaintProposalMainActivity screen = Robo.launch(ComplaintProposalMainActivity.class, null);
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals("未处置", tabs.getTabAt(0).getText().toString());
        assertEquals("已处置", tabs.getTabAt(1).getText().toString());
        RecyclerView unhandled = list(screen, UnDisposedFragment.class);
        RecyclerView handled = list(screen, DisposedFragment.class);
        // Both tabs load on their own, so the test waits until each list holds its single
        // complaint.
        Robo.idleUntil(() -> count(unhandled) == 1 && count(handled) == 1);
        assertEquals("楼道灯坏了", text(row(unhandled, 0), R.id.tv_content));
        assertEquals("电梯异响", text(row(handled, 0), R.id.tv_content));
        row(handled, 0).performClick();
        Intent open = Robo.awaitNext();
        assertEquals(ComplaintProposalDetailActivity.class.getName(), open.getComponent().getClassName());
        // The handled row passes its complaint's id as adviceId, here 2.
        assertEquals(2, open.getIntExtra("adviceId", 0));
        // The header's right icon starts AdviceActivity to file a new complaint.
        Robo.click(screen, R.id.iv_right);
        assertEquals(AdviceActivity.class.getName(), Robo.awaitNext().getComponent().getClassName());
    }

    @Test
    public void aMemberWithoutComplaintsSeesEmptyListsAndAnUnknownOneIsNotFound() {
        // A second signIn gives the prefs, and the member id is set to 3, which has no complaints
        // in the server's data.
        Robo.signIn().setSocialMemberId(3);
        ComplaintProposalMainActivity screen = Robo.launch(ComplaintProposalMainActivity.class, null);
        RecyclerView unhandled = list(screen, UnDisposedFragment.class);
        // The wait needs both conditions: one adapter item and no data, which holds only once the
        // empty view has replaced the loading state.
        Robo.idleUntil(() -> unhandled.getAdapter().getItemCount() == 1 && count(unhandled) == 0);
        assertEquals("暂无数据", text(row(unhandled, 0), R.id.empty_view_text));
        RecyclerView handled = list(screen, DisposedFragment.class);
        Robo.idleUntil(() -> handled.getAdapter().getItemCount() == 1 && count(handled) == 0);
        assertEquals("暂无数据", text(row(handled, 0), R.id.empty_view_text));

        // A detail for an id the server does not know ends in the "结果不存在" toast.
        detail(99);
        Robo.awaitToast("结果不存在");
    }

    @Test
    public void aServerErrorEndsBothListsWithARetry() {
        // An empty object in the advices table makes the server answer both list requests with an
        // error, so each list ends with a tv_refresh retry view.
        JsonObject unreadable = new JsonObject();
        StandInServer.table("advices").add(unreadable);
        ComplaintProposalMainActivity screen = Robo.launch(ComplaintProposalMainActivity.class, null);
        RecyclerView unhandled = list(screen, UnDisposedFragment.class);
        RecyclerView handled = list(screen, DisposedFragment.class);
        Robo.idleUntil(() -> unhandled.findViewById(R.id.tv_refresh) != null && handled.findViewById(R.id.tv_refresh) != null);
        // Removed before the retry, so the retry of the handled tab reloads and shows its one
        // complaint.
        StandInServer.table("advices").remove(unreadable);
        handled.findViewById(R.id.tv_refresh).performClick();
        Robo.idleUntil(() -> count(handled) == 1);
    }

    @Test
    public void aHandledComplaintIsEvaluatedOnceThenShowsTheEvaluation() throws Exception {
        ComplaintProposalDetailActivity unhandled = detail(1);
        Robo.idleUntil(() -> "未处置".equals(text(unhandled.getWindow().getDecorView(), R.id.tv_type)));
        // An unhandled complaint shows neither the result section nor the evaluate button.
        assertEquals(View.GONE, unhandled.findViewById(R.id.ll_result).getVisibility());
        assertEquals(View.GONE, unhandled.findViewById(R.id.btn_evaluate).getVisibility());

        ComplaintProposalDetailActivity screen = detail(2);
        View root = screen.getWindow().getDecorView();
        Robo.idleUntil(() -> "已处置".equals(text(root, R.id.tv_type)));
        assertEquals("李管家", text(root, R.id.tv_property_name));
        // The run of spaces between the two states is part of the expected text.
        assertEquals("已处理   已回访", text(root, R.id.tv_property_type));
        assertEquals("已请维保单位检修", text(root, R.id.tv_property_result));
        // The evaluation section stays hidden until the complaint has been evaluated.
        assertEquals(View.GONE, root.findViewById(R.id.ll_evaluate).getVisibility());
        Robo.click(screen, R.id.btn_evaluate);
        // The evaluate button starts the form for a result; the intent is kept so the form can be
        // launched twice below.
        Intent evaluate = shadowOf(screen).getNextStartedActivityForResult().intent;

        ComplaintEvaluateActivity form = Robo.launch(ComplaintEvaluateActivity.class, evaluate);
        // Submit checks the rating first and then the text, and each missing one stops the submit
        // with its own toast.
        Robo.click(form, R.id.tv_right);
        assertEquals("请给本次服务一次评分吧！", Robo.toast());
        RatingBar stars = form.findViewById(R.id.rtbRating);
        // The bar snaps to whole stars: 2.6 is stored as 3, and 3 is the star count the server
        // receives.
        stars.setRating(2.6f);
        assertEquals(3f, stars.getRating(), 0);
        Robo.click(form, R.id.tv_right);
        assertEquals("请给本次服务一次评价吧！", Robo.toast());
        type(form, R.id.et_feed, "处理及时");
        // Adds one picked photo, which the server stores as a single entry of evaluateImages.
        MasterTest.addPhoto(form);
        Robo.click(form, R.id.tv_right);
        // The form finishes only after the server accepted the evaluation.
        Robo.idleUntil(form::isFinishing);
        JsonObject advice = StandInServer.find("advices", "id", 2);
        assertEquals("已评价", advice.get("status").getAsString());
        assertEquals(3, advice.get("evaluateStar").getAsInt());
        assertEquals(1, advice.getAsJsonArray("evaluateImages").size());

        // The detail shows the evaluation now, with no button.
        View done = detail(2).getWindow().getDecorView();
        Robo.idleUntil(() -> "已评价".equals(text(done, R.id.tv_type)));
        assertEquals(View.VISIBLE, done.findViewById(R.id.ll_evaluate).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.btn_evaluate).getVisibility());
        assertEquals("处理及时", text(done, R.id.tv_evaluate_content));
        assertEquals(3f, ((RatingBar) done.findViewById(R.id.rtbRating)).getRating(), 0);

        // A second evaluation of the same complaint: the server refuses it.
        ComplaintEvaluateActivity again = Robo.launch(ComplaintEvaluateActivity.class, evaluate);
        ((RatingBar) again.findViewById(R.id.rtbRating)).setRating(5);
        type(again, R.id.et_feed, "再评");
        Robo.click(again, R.id.tv_right);
        Robo.awaitToast("业务异常");
    }

    @Test
    public void aPushedReplyToAComplaintOpensItsDetail() {
        Application app = RuntimeEnvironment.getApplication();
        // Mimics JPush's notification broadcast; the EXTRA holds a JSON message string whose
        // messageType is ADVICE with id "2", and the receiver posts notification 8 for it.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 8)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "投诉建议")
                .putExtra("cn.jpush.android.EXTRA", "{\"message\":\"{\\\"messageType\\\":\\\"ADVICE\\\",\\\"id\\\":\\\"2\\\"}\"}"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Robo.idleUntil(() -> shadowOf(notifications).getNotification(8) != null);
        // The notification's content intent targets the detail screen; launching with it loads
        // complaint 2, the one whose content is "电梯异响".
        Intent open = shadowOf(shadowOf(notifications).getNotification(8).contentIntent).getSavedIntent();
        assertEquals(ComplaintProposalDetailActivity.class.getName(), open.getComponent().getClassName());
        ComplaintProposalDetailActivity screen = Robo.launch(ComplaintProposalDetailActivity.class, open);
        Robo.idleUntil(() -> "电梯异响".equals(text(screen.getWindow().getDecorView(), R.id.tv_content)));
    }
}
