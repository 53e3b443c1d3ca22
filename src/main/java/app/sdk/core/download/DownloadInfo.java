package app.sdk.core.download;

/**
 * Mutable holder for one download record. All seven fields are strings and line up with the
 * columns DownloadOpenHelper creates.
 */
public class DownloadInfo {
	/**
	 * Stored as the table's primary key, so the table holds one row per URL.
	 */
	private String url;
	private String type;
	private String name;
	/**
	 * Kept as text, not a number, the same as in the table.
	 */
	private String size;
	private String status;
	private String path;
	private String packageName;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
