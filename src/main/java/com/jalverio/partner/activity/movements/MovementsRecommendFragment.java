package com.jalverio.partner.activity.movements;

/**
 * 活动说明 page of an event: its description ("desc") over the pictures taken before it ("imgs"),
 * shown the same way as the 活动回顾 page.
 */
public class MovementsRecommendFragment extends MovementsSummaryFragment {
}
