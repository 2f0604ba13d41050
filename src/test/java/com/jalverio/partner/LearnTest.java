/*
 * Drives the learning-plan screens under Robolectric against the backend's seeded data: the
 * monthly plan list, a plan's detail pages and ranking, the wizard that names, fills and publishes
 * a plan, reading and reviewing an article, and adding searched articles to a plan. Every test
 * starts from openPlans, which signs in 13800000001 and opens the plan list from the workbench;
 * openSeededPlan goes one level deeper, into the seeded month's first plan. Results are checked on
 * screen and also in the backend's JSON, where plans() counts the learnProjects array.
 */
package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.AdapterView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LearnTest extends AppTest {

    /**
     * Precondition for every test here: account 13800000001 reaches a screen with movements_ll,
     * and the assert stops the test at once if the tap opened anything else.
     */
    private void openPlans() {
        signIn("13800000001");
        d.tap("movements_ll");
        d.settle();
        assertEquals("LearnPlanActivity", screen());
    }

    private void openSeededPlan() {
        openPlans();
        // The second listView found is taken as the month's plan list and its first row is
        // clicked; the screen assert below confirms that a plan detail opened.
        AdapterView<?> month = (AdapterView<?>) d.views("listView").get(1);
        month.performItemClick(month.getChildAt(0), 0, 0);
        d.settle();
        assertEquals("LearnPlanDetailActivity", screen());
    }

    /**
     * A count of 2 after the wizard means the seeded plan plus exactly one new plan, so pressing
     * Next again did not create a duplicate.
     */
    private int plans() {
        return BackendServer.data().getAsJsonArray("learnProjects").size();
    }

    @Test
    public void plansAreListedByMonth() {
        openPlans();
        // The seeded month is 2024-06, and its row totals the plan's 3 doctors and 2 articles.
        assertEquals("2024-06", d.text("time"));
        String s = d.show();
        assertTrue(s.contains("心血管基础") && s.contains("3个医生") && s.contains("2篇文章"));
    }

    @Test
    public void planDetailShowsStatsContentStudentsAndRanking() {
        openSeededPlan();
        assertEquals("202406心血管基础", d.text("m_title_tv"));
        // 1500 s + 300 s = 1800 s, divided by 2 readers gives 900 s, shown as 15 minutes.
        assertEquals("15分钟", d.text("time")); // (1500 s + 300 s) over the 2 doctors who read
        // 2 of the plan's 3 doctors, matching the two readers averaged above.
        assertEquals("2/3", d.text("join_tv"));
        assertTrue(row("listView", 0).contains("高血压的日常管理"));
        ((ViewPager) d.find("viewPager")).setCurrentItem(2);
        // On pager page 2 the second listView lists all 3 of the plan's doctors.
        d.settle();
        assertEquals(3, ((AdapterView<?>) d.views("listView").get(1)).getCount());
        // The ranking puts 陈明 first with 25 minutes (his 1500 s) and 周杰 third.
        d.tap("see");
        assertEquals("RankingDetailActivity", screen());
        assertTrue(row("listView", 0).contains("陈明") && row("listView", 0).contains("25分钟"));
        assertTrue(row("listView", 2).contains("周杰"));
    }

    @Test
    public void wizardCreatesFillsAndPublishesAPlan() {
        openPlans();
        d.tap("add");
        d.type("name", "糖尿病管理");
        // Step one names the plan; Next creates it and opens the content step,
        // AddLearnEssayActivity.
        d.tap("m_next_btn");
        d.settle();
        assertEquals("AddLearnEssayActivity", screen());
        d.tap("m_select_tv");
        d.settle();
        d.tap("m_all_ll"); // the first label's articles
        // The confirm button counts the selection: 确定(2) for the first label's two articles.
        assertEquals("确定(2)", d.text("m_right_tv"));
        d.tap("m_right_tv");
        d.settle();
        assertEquals("AddLearnEssayActivity", screen());
        // Back on the content step, the list holds exactly the two picked articles.
        assertEquals(2, count("listView"));
        d.tap("m_next_btn");
        d.settle();
        d.tap("m_select_tv");
        d.settle();
        d.tap("m_all_ll");
        // The next step's picker selects 3 entries; these are the 3 doctors the plan list reports
        // at the end, beside the 2 articles.
        assertEquals("确定(3)", d.text("m_right_tv"));
        d.tap("m_right_tv");
        d.settle();
        assertEquals(3, count("listView"));
        // The last Next asks for confirmation, and m_positive_tv publishes the plan.
        d.tap("m_next_btn");
        d.tap("m_positive_tv");
        d.settle();
        assertTrue(d.show().contains("计划发布成功"));
        // Waits 2 seconds after the success message so the wizard has closed before the stack is
        // read.
        d.waitFor(Duration.ofSeconds(2));
        // singleTask: the wizard closes and the list reloads with the new month on top
        assertEquals("LearnPlanActivity", screen());
        // Two screens remain, the one that opened the plan list and the list itself, so no wizard
        // screen is left open.
        assertEquals(2, d.stack.size());
        String s = d.show();
        assertTrue(s.contains("糖尿病管理") && s.contains("3个医生") && s.contains("2篇文章"));
        // The new plan is entry 1 of learnProjects and is published with status 1; the
        // failed-publish test finds 0 there.
        assertEquals("1", BackendServer.data().getAsJsonArray("learnProjects").get(1).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void wizardNeedsANameReusesItsPlanAndReturnsToTheListWhenPublishFails() {
        openPlans();
        d.tap("add");
        // Next with an empty name is refused with a toast and creates no plan.
        d.tap("m_next_btn");
        assertEquals("请输入计划名称", d.toast());
        d.type("name", "空计划");
        d.tap("m_next_btn");
        d.settle();
        // Back to the name step, then Next again with the same name and month reuses the plan
        // already made, which plans() staying at 2 confirms.
        d.back();
        d.tap("m_next_btn"); // same name and month: the plan made before
        d.settle();
        assertEquals("AddLearnEssayActivity", screen());
        assertEquals(2, plans());
        d.tap("m_next_btn");
        d.settle();
        // Both content steps are passed with nothing picked, so publishing is refused with
        // 请先添加学习内容 and the app returns to the plan list.
        d.tap("m_next_btn");
        d.tap("m_positive_tv");
        d.settle();
        assertEquals("请先添加学习内容", d.toast());
        assertEquals("LearnPlanActivity", screen());
        // The reused plan stays unpublished, with status 0.
        assertEquals("0", BackendServer.data().getAsJsonArray("learnProjects").get(1).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void articleIsReadAndReviewed() {
        openSeededPlan();
        d.item("listView", 0);
        d.settle();
        assertEquals("EssayDetailActivity", screen());
        assertEquals("高血压的日常管理", d.text("title"));
        assertEquals("作者：陈明", d.text("writer"));
        // number is the review count: 1 seeded review, then 2 after posting.
        assertEquals("1", d.text("number"));
        // Enter on an empty box is refused with a toast and posts nothing.
        d.enter("editText");
        assertEquals("请输入评论内容", d.toast());
        d.type("editText", "讲得很清楚");
        d.enter("editText");
        assertEquals("2", d.text("number"));
        // The new review is listed first, under the signed-in user's name 张伟.
        assertTrue(row("listView", 0).contains("讲得很清楚") && row("listView", 0).contains("张伟"));
    }

    @Test
    public void searchedArticlesAreAddedToThePlan() {
        openPlans();
        d.tap("add");
        d.type("name", "儿科");
        d.tap("m_next_btn");
        d.settle();
        d.tap("m_select_tv");
        d.settle();
        // The picker's search icon opens SearchEssayActivity, which lists the search history,
        // seeded with 高血压.
        d.tap("m_search_iv");
        d.settle();
        assertEquals("SearchEssayActivity", screen());
        assertTrue(d.show().contains("高血压")); // the search history
        d.enter("m_edit_tv");
        assertEquals("请输入搜索内容", d.toast());
        d.type("m_edit_tv", "发热");
        // Enter with a keyword opens the result screen; 发热 matches one article.
        d.enter("m_edit_tv");
        assertEquals("SearchEssayResultActivity", screen());
        assertEquals(1, count("listView"));
        // Selecting all and confirming returns to EssaySelectActivity, and going back from there
        // lands on the content step with the found article added.
        d.tap("m_all_ll");
        d.tap("m_right_tv");
        d.settle();
        assertEquals("EssaySelectActivity", screen());
        d.back();
        assertEquals("AddLearnEssayActivity", screen());
        assertTrue(row("listView", 0).contains("儿童发热护理"));
    }
}
