/*
 * Holds one nested record type, IntegralRankItem, inside IntegralRankData. Each item keeps a
 * nickname and two time strings, sfTime and time, behind getters and setters.
 */
package com.teldelix.sportsmanager.bean;

/**
 * 开奖计算用的参与记录
 */
public class IntegralRank {
	public static class IntegralRankData {
		public static class IntegralRankItem {
			private String nickname;
			private String sfTime;
			private String time;

			public String getNickname() { return nickname; }
			public void setNickname(String nickname) { this.nickname = nickname; }
			public String getSfTime() { return sfTime; }
			public void setSfTime(String sfTime) { this.sfTime = sfTime; }
			public String getTime() { return time; }
			public void setTime(String time) { this.time = time; }
		}
	}
}
