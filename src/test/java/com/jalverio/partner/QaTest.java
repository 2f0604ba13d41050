/*
 * Walks the question-and-answer screens against the test backend: the question list and a
 * question's detail, answering a question put to the signed-in account, and a community topic with
 * answering, liking and replying under an answer. A guest can read and share a topic but is sent
 * to login when answering. Topic tests open CommunityDetailActivity directly with a topicId extra
 * through openTopic. Most submit buttons are first tapped with nothing typed, to see their
 * validation toast.
 */
package com.jalverio.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalverio.partner.activity.interlocution.CommunityDetailActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Q&A: the paid questions (list, detail, share), answering the ones put to me, the community topics (answer, like, sub-reply). */
@RunWith(RobolectricTestRunner.class)
public class QaTest extends AppTest {

    @Test
    public void questionListOpensItsDetailAndSharingFindsNoApp() {
        signIn("13800000001");
        d.tap("m_question_ll");
        d.settle();
        assertEquals("interlouctionactivity", screen());
        assertTrue(row("m_question_lv", 0).contains("高血压患者可以长期服用阿司匹林吗？"));
        // Row 1, not row 0, is the question with a reward and two answers, one of them by this
        // account.
        d.item("m_question_lv", 1);
        d.settle();
        assertEquals("QuestionDetailsActivity", screen());
        assertEquals("赏金¥20", d.text("m_price_tv"));
        assertEquals("已有2人回答", d.text("m_opencount_tv"));
        assertTrue(row("m_answer_lv", 0).contains("李娜"));
        assertTrue(row("m_answer_lv", 1).contains("我的回答"));
        d.tap("m_right_iv");
        d.item("share_gv", 0); // 微信
        // With no app to take the share, the WeChat choice ends in its failure toast.
        assertEquals("微信分享失败了", d.toast());
    }

    @Test
    public void answeringAQuestionPutToMe() {
        signIn("13800000001");
        d.tap("m_question_ll");
        d.tap("m_right_tv");
        d.settle();
        assertEquals("MyInterlocutionActivity", screen());
        // Unanswered questions are listed first. An answered one opens its detail; an unanswered
        // one opens the answer form.
        assertTrue(row("listView_myanswer", 0).contains("待回答"));
        assertTrue(row("listView_myanswer", 1).contains("已回答"));
        d.item("listView_myanswer", 1);
        assertEquals("QuestionDetailsActivity", screen());
        d.back();
        d.item("listView_myanswer", 0);
        assertEquals("interlocutionAnswerActivity", screen());
        d.tap("m_submit_tv");
        assertEquals("请输入回答内容", d.toast());
        d.type("m_answer_et", "可以，但需医生评估出血风险。");
        d.tap("m_submit_tv");
        d.settle();
        // After answering, the app lands on that question's detail, which now counts one answer,
        // this account's.
        assertEquals("回答成功", d.toast());
        assertEquals("QuestionDetailsActivity", screen());
        assertEquals("已有1人回答", d.text("m_opencount_tv"));
        assertTrue(row("m_answer_lv", 0).contains("我的回答 "));
    }

    /** Push type 15 opens it with topicId (nothing else in the app does). */
    void openTopic() {
        d.open(new Intent(d.app, CommunityDetailActivity.class).putExtra("topicId", "5101"));
        d.settle();
    }

    @Test
    public void communityTopicAnswerAndLike() {
        signIn("13800000001");
        openTopic();
        assertEquals("换季容易过敏，大家有什么好办法？", d.text("tv_contont"));
        assertEquals("王强", d.text("tv_name_details"));
        d.tap("tv_sumbit");
        assertEquals("请输入回答的内容", d.toast());
        d.type("editText", "多喝温水，少吃辛辣。");
        d.tap("tv_sumbit");
        d.settle();
        // A successful answer clears the input, and the new answer is listed second.
        assertEquals("", d.text("editText"));
        assertTrue(row("wd_qa_list", 1).contains("张伟"));
        // The like control of the first answer is tapped. Its row's counts go from 1 1 to 1 2, and
        // a second tap brings them back.
        d.tap("linear_dz", 0);
        d.settle();
        assertEquals("成功", d.toast());
        assertTrue(row("wd_qa_list", 0), row("wd_qa_list", 0).contains("回复  1 2 "));
        d.tap("linear_dz", 0); // liked already: the second tap takes the like back
        d.settle();
        assertEquals("成功", d.toast());
        assertTrue(row("wd_qa_list", 0), row("wd_qa_list", 0).contains("回复  1 1 "));
    }

    @Test
    public void answerDetailLikeAndSubReply() {
        signIn("13800000001");
        openTopic();
        d.item("wd_qa_list", 0);
        d.settle();
        assertEquals("CommunityAnswerDetail", screen());
        // The answer detail starts with one reply.
        assertEquals("回复（1）", d.text("number"));
        d.tap("linear_dz");
        d.settle();
        assertEquals("2", d.text("tv_countLike"));
        d.tap("linear_dz"); // liked already: nothing is sent
        d.settle();
        assertEquals("2", d.text("tv_countLike"));
        d.tap("tv_sumbit");
        assertEquals("请输入评论的内容", d.toast());
        d.type("editText", "同意");
        d.tap("tv_sumbit");
        d.settle();
        // A sent comment raises the reply count to two and is shown as the second row.
        assertEquals("回复（2）", d.text("number"));
        assertTrue(row("comments_list", 1).contains("同意"));
    }

    @Test
    public void guestReadsAndSharesATopicButAnsweringAsksToLogIn() {
        // With no stored account, the splash is waited out and login comes up; the topic is then
        // opened over it as a guest.
        d.start();
        d.waitFor(Duration.ofSeconds(5));
        assertEquals("LoginActivity", screen());
        openTopic();
        assertEquals("换季容易过敏，大家有什么好办法？", d.text("tv_contont"));
        d.tap("m_right_iv");
        d.item("share_gv", 0); // 微信
        assertEquals("微信分享失败了", d.toast());
        d.type("editText", "多运动");
        d.tap("tv_sumbit");
        // As a guest, sending an answer leads to the login screen instead of posting.
        assertEquals("LoginActivity", screen());
    }
}
