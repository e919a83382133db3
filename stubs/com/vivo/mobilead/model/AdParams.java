package com.vivo.mobilead.model;

/**
 * Stand-in for the vivo ad SDK, which no registry serves: the position id of an ad, and a splash ad's title and text. Each kind's
 * params class inherits Builder.
 */
public class AdParams {
	public String posId;
	public String title;
	public String desc;

	public static class Builder {
		private final AdParams params = new AdParams();

		public Builder(String posId){
			params.posId = posId;
		}

		public Builder setAppTitle(String title){
			params.title = title;
			return this;
		}

		public Builder setAppDesc(String desc){
			params.desc = desc;
			return this;
		}

		public AdParams build(){
			return params;
		}
	}
}
