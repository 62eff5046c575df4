package com.norlaria.agent.ui.activity;

/**
 * 预定的负责人（收定人）：选员工、填职务，与协助人同一画面；新加的以结果码 1 带回 "mPrincipal"，修改以 1 带回 "update"，删除以 2
 */
public class AddReceiverActivity extends AddAssistantsActivity {
}
