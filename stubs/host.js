/*
 * Stand-in for the host page's JavaScript framework, which is not part of this library.
 * It defines only what the library's JSNI registrations use: efServiceMap, S.register,
 * classDefine's EVENT_DEFINE_TXT, pub.goog (JsUtils and the JS classes EFRowSet and EFDataSet),
 * Function.prototype.inherits, entry, $registry and the EFFormDataModel_BIZ_* field names.
 * Load it before the compiled module. Each global is defined only where the window lacks it,
 * so loading it again, or into a window that already has a name, replaces nothing.
 */
(function(window) {
	// a row: field values in dataMap, child data sets in dataSetMap
	function EFRowSet() {
		this.dataMap = {};
	}
	EFRowSet.prototype.getString = function(key, defValue) {
		var value = this.dataMap ? this.dataMap[key] : null;
		return value == null ? defValue : String(value);
	};
	EFRowSet.prototype.putString = function(key, value) {
		if (!this.dataMap) this.dataMap = {};
		this.dataMap[key] = value;
	};
	EFRowSet.prototype.setDataSet = function(tableName, dataSet) {
		if (!this.dataSetMap) this.dataSetMap = {};
		this.dataSetMap[tableName] = dataSet;
	};

	// a data set: a table name and its rows
	function EFDataSet(tableName) {
		this.tableName = tableName;
		this.rowSetList = [];
	}
	EFDataSet.getInstance = function(tableName) {
		return new EFDataSet(tableName);
	};
	EFDataSet.prototype.getTableName = function() {
		return this.tableName;
	};
	EFDataSet.prototype.getRowSet = function(i) {
		var rowSet = this.rowSetList[i];
		return rowSet === undefined ? null : rowSet;
	};

	var globals = {
		efServiceMap: {},
		// class descriptors, kept by class name
		S: {
			registered: {},
			register: function(descriptor) {
				this.registered[descriptor.name] = descriptor;
			}
		},
		// event descriptors are written into EVENT_DEFINE_TXT.__proto__, an object of its own
		classDefine: { util: { EventObject: { EVENT_DEFINE_TXT: Object.create({}) } } },
		// objects registered by name
		$registry: {
			register: function(name, object) {
				this[name] = object;
			}
		},
		// wraps a function for the framework's entry point; here it is the function itself
		entry: function(fn) {
			return fn;
		},
		EFFormDataModel_BIZ_DJBH: "BIZ_DJBH",
		EFFormDataModel_BIZ_DATE: "BIZ_DATE",
		EFFormDataModel_BIZ_GUID: "BIZ_GUID",
		EFFormDataModel_BIZ_UNIT: "BIZ_UNIT",
		EFFormDataModel_BIZ_MDL: "BIZ_MDL",
		pub: {
			goog: {
				js: { JsUtils: { newJSArray: function() { return []; } } },
				EFRowSet: EFRowSet,
				EFDataSet: EFDataSet
			}
		}
	};
	for (var name in globals) {
		if (!(name in window)) window[name] = globals[name];
	}
	if (!Function.prototype.inherits) {
		Function.prototype.inherits = function(parent) {
			this.prototype = Object.create(parent.prototype);
			this.prototype.constructor = this;
		};
	}
})(window);
