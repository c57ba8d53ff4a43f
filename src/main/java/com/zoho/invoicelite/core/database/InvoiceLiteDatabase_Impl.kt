/*
 * Implements the InvoiceLiteDatabase schema on SQLite through Room. createOpenHelper gives Room an
 * open-helper callback that creates, drops, opens and validates 17 tables.
 * createInvalidationTracker watches the same 17 tables, and clearAllTables empties them. The table
 * list is repeated in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker
 * and clearAllTables, so adding, renaming or removing a table means editing all five places
 * together. Room calls createOpenHelper while the database initialises; the callback's onOpen then
 * stores the open connection and starts the invalidation tracker, and DAO objects are built lazily
 * on first request, each bound to this instance.
 */
package com.zoho.invoicelite.core.database

import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import app.invoice.dao.AutocompleteDao
import app.invoice.dao.AutocompleteDaoImpl
import app.invoice.dao.ItemDao as ContactDao
import app.invoice.dao.DateFormatSeparatorDaoImpl as ContactDaoImpl
import app.invoice.dao.InvoiceDao as CreditNoteDao
import app.invoice.dao.ItemDaoImpl as CreditNoteDaoImpl
import app.invoice.dao.CustomerDao
import app.invoice.dao.CustomerDaoImpl
import app.invoice.dao.DateFormatDao
import app.invoice.dao.DateFormatDaoImpl
import app.invoice.dao.InvoiceDao4 as EstimateDao
import app.invoice.dao.InvoiceDaoImpl as EstimateDaoImpl
import app.invoice.dao.InvoiceDao2 as ExpenseDao
import app.invoice.dao.InvoiceEditPageDaoImpl as ExpenseDaoImpl
import app.invoice.dao.InvoiceDao
import app.invoice.dao.InvoiceDaoImpl
import app.invoice.dao.InvoiceListDao
import app.invoice.dao.CountryDaoImpl as InvoiceListDaoImpl
import app.invoice.dao.ItemDao
import app.invoice.dao.ItemDaoImpl
import app.invoice.dao.ListDao
import app.invoice.dao.CurrencyDaoImpl as ListDaoImpl
import app.invoice.dao.StateDao2 as ReportDao
import app.invoice.dao.StateDaoImpl as ReportDaoImpl
import app.invoice.dao.StateDao
import app.invoice.dao.StateDaoImpl
import app.invoice.dao.TaxCodeDao
import app.invoice.dao.TaxGroupDaoImpl as TaxCodeDaoImpl
import app.invoice.dao.TaxGroupDao
import app.invoice.dao.TaxGroupDaoImpl
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.Migration
import app.invoice.dao.EmirateDaoImpl
import app.invoice.dao.InvoiceDao3
import app.invoice.dao.InvoiceDao5
import app.invoice.dao.RemoteKeysDaoImpl
import app.invoice.dao.TaxDaoImpl
import app.invoice.dao.TimeZoneDaoImpl

/**
 * Concrete database class. It holds one lazily built DAO per getter, plus the SQLite lifecycle
 * hooks that keep the on-disk schema matching the column and index definitions checked in
 * onValidateSchema.
 */
class InvoiceLiteDatabase_Impl : InvoiceLiteDatabase() {
  /**
   * Each Lazy field builds its DAO only when the matching getter first reads value. It passes this
   * database so the DAO runs its statements through it. Kotlin's default lazy is synchronized, so
   * concurrent first calls still produce one shared instance. The declared type of each field is
   * the type its getter returns.
   */
  private val _creditNoteDao: Lazy<CreditNoteDao> = lazy {
    CreditNoteDaoImpl(this)
  }

  /**
   * Supplies getRecurringDao.
   */
  private val _customerDao: Lazy<CustomerDao> = lazy {
    RemoteKeysDaoImpl(this)
  }

  private val _estimateDao: Lazy<EstimateDao> = lazy {
    EstimateDaoImpl(this)
  }

  private val _contactDao: Lazy<ContactDao> = lazy {
    ContactDaoImpl(this)
  }

  private val _autocompleteDao: Lazy<AutocompleteDao> = lazy {
    AutocompleteDaoImpl(this)
  }

  private val _reportDao: Lazy<ReportDao> = lazy {
    ReportDaoImpl(this)
  }

  private val _invoiceListDao: Lazy<InvoiceListDao> = lazy {
    InvoiceListDaoImpl(this)
  }

  private val _expenseDao: Lazy<ExpenseDao> = lazy {
    ExpenseDaoImpl(this)
  }

  /**
   * Supplies getSettingsDao.
   */
  private val _invoiceDao: Lazy<InvoiceDao5> = lazy {
    EmirateDaoImpl(this)
  }

  /**
   * Supplies getCurrencyDao.
   */
  private val _stateDao: Lazy<StateDao> = lazy {
    TaxDaoImpl(this)
  }

  private val _taxCodeDao: Lazy<TaxCodeDao> = lazy {
    TaxCodeDaoImpl(this)
  }

  /**
   * Supplies getTaxDao.
   */
  private val _taxGroupDao: Lazy<TaxGroupDao> = lazy {
    TimeZoneDaoImpl(this)
  }

  private val _dateFormatDao: Lazy<DateFormatDao> = lazy {
    DateFormatDaoImpl(this)
  }

  /**
   * Supplies getItemDao.
   */
  private val _itemDao: Lazy<InvoiceDao3> = lazy {
    CustomerDaoImpl(this)
  }

  /**
   * Supplies getPaymentDao.
   */
  private val _listDao: Lazy<ListDao> = lazy {
    ListDaoImpl(this)
  }

  /**
   * Builds the helper Room uses to open the file. The RoomOpenHelper wraps the delegate below and
   * also receives two hash strings. The first must equal the identity hash that createAllTables
   * writes into room_master_table. RoomOpenHelper compares the stored hash with it on each open to
   * tell whether the schema on disk is the one this class describes.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate's argument 9 is the schema version. A file opened at a lower version goes
    // through the migrations or destructive fallback configured on the Room builder, then through
    // onValidateSchema. A fresh file goes straight to createAllTables and then onCreate.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(9) {
      // Runs on a database that has no tables yet. IF NOT EXISTS turns each statement into a no-op
      // when the table or index already exists. Every column type, NOT NULL flag, primary key and
      // index written here must agree with the expected TableInfo built in onValidateSchema, or
      // validation after a migration fails.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // invoice_list is keyed by the text invoice_id and, unlike the other tables with a text
        // key, gets no extra index. total and balance are TEXT columns, so any SQL ordering on
        // them is textual: '100' sorts before '20'.
        db.execSQL("CREATE TABLE IF NOT EXISTS `invoice_list` (`invoice_id` TEXT NOT NULL, `invoice_number` TEXT, `contact_name` TEXT, `customer_id` TEXT, `status` TEXT, `date_formatted` TEXT, `total` TEXT, `total_formatted` TEXT, `balance` TEXT, `balance_formatted` TEXT, `offsetValue` INTEGER NOT NULL, `created_time` TEXT, PRIMARY KEY(`invoice_id`))")
        // AUTOINCREMENT makes SQLite hand out _id values larger than any used before in this table
        // and never reuse ids of deleted rows. The largest value handed out is kept in
        // sqlite_sequence.
        db.execSQL("CREATE TABLE IF NOT EXISTS `invoice_edit_page` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `autoGenerate` INTEGER NOT NULL, `nextNumber` TEXT, `prefix` TEXT, `salesTaxType` TEXT, `isInclusiveTax` INTEGER NOT NULL, `discountType` TEXT, `isDiscountBeforeTax` INTEGER NOT NULL, `taxRounding` TEXT, `customerNotes` TEXT, `termsAndConditions` TEXT)")
        // This unique index repeats the primary key's uniqueness. It still has to exist under
        // exactly this name and column, because onValidateSchema expects
        // index_invoice_edit_page__id.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_invoice_edit_page__id` ON `invoice_edit_page` (`_id`)")
        // customer requires email and mobile to be non-null, so inserting a row with either
        // missing fails with a NOT NULL constraint error.
        db.execSQL("CREATE TABLE IF NOT EXISTS `customer` (`contactId` TEXT NOT NULL, `contactName` TEXT, `email` TEXT NOT NULL, `mobile` TEXT NOT NULL, `outstandingReceivableAmountFormatted` TEXT, `offsetValue` INTEGER NOT NULL, PRIMARY KEY(`contactId`))")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_customer_contactId` ON `customer` (`contactId`)")
        // remote_keys has no index beyond its primary key repoId, and prevKey and nextKey may be
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `remote_keys` (`repoId` TEXT NOT NULL, `moduleConstant` TEXT NOT NULL, `prevKey` INTEGER, `nextKey` INTEGER, PRIMARY KEY(`repoId`))")
        // country is keyed by countryCode; its other columns, including searchText, may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`countryCode` TEXT NOT NULL, `id` TEXT, `country` TEXT, `searchText` TEXT, PRIMARY KEY(`countryCode`))")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_country_countryCode` ON `country` (`countryCode`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `states` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `text` TEXT, `country` TEXT)")
        // Because _id alone is already unique, this three-column unique index never rejects a row
        // the primary key would accept. A query filtering only on id or country cannot use it,
        // since SQLite uses an index from its leftmost column, here _id.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_states__id_id_country` ON `states` (`_id`, `id`, `country`)")
        // items is keyed by itemId and keeps offsetValue NOT NULL, as invoice_list, customer and
        // autocomplete do.
        db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`itemId` TEXT NOT NULL, `itemName` TEXT, `itemDescription` TEXT, `salesRateFormatted` TEXT, `hsnOrSac` TEXT, `offsetValue` INTEGER NOT NULL, PRIMARY KEY(`itemId`))")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_items_itemId` ON `items` (`itemId`)")
        // tax stores its percentages as TEXT and keeps isValueAdded, deleted and isDefaultTax as
        // NOT NULL INTEGER columns, so every inserted row must supply all three.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tax` (`taxID` TEXT NOT NULL, `taxName` TEXT, `taxPercentageFormatted` TEXT, `taxPercentage` TEXT, `taxTypeFormatted` TEXT, `taxType` TEXT, `taxAuthorityName` TEXT, `isValueAdded` INTEGER NOT NULL, `taxSpecification` TEXT, `taxSpecificType` TEXT, `country` TEXT, `deleted` INTEGER NOT NULL, `isDefaultTax` INTEGER NOT NULL, PRIMARY KEY(`taxID`))")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tax_taxID` ON `tax` (`taxID`)")
        // tax_group rows carry their own autoincrement _ID. taxGroupID is required but not unique,
        // so several rows can share one taxGroupID with different taxID values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tax_group` (`_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taxGroupID` TEXT NOT NULL, `taxID` TEXT)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tax_group__ID` ON `tax_group` (`_ID`)")
        // tax_authority pairs a required text key with a unique index on that same key, as
        // tax_exemptions does next.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tax_authority` (`taxAuthorityId` TEXT NOT NULL, `taxAuthorityName` TEXT, PRIMARY KEY(`taxAuthorityId`))")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tax_authority_taxAuthorityId` ON `tax_authority` (`taxAuthorityId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `tax_exemptions` (`taxExemptionId` TEXT NOT NULL, `taxExemptionName` TEXT, `type` TEXT, PRIMARY KEY(`taxExemptionId`))")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tax_exemptions_taxExemptionId` ON `tax_exemptions` (`taxExemptionId`)")
        // time_zones, unlike states, requires both id and text to be non-null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `time_zones` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `text` TEXT NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_time_zones__id` ON `time_zones` (`_id`)")
        // date_formats and df_field_separator both hold dateFormatFieldSeparator as nullable TEXT;
        // no foreign key links the two tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `date_formats` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateFormatID` TEXT, `dateFormatName` TEXT, `dateFormatGroup` TEXT, `dateFormatFieldSeparator` TEXT)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_date_formats__id_dateFormatID` ON `date_formats` (`_id`, `dateFormatID`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `df_field_separator` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateFormatFieldSeparator` TEXT)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_df_field_separator__id_dateFormatFieldSeparator` ON `df_field_separator` (`_id`, `dateFormatFieldSeparator`)")
        // currencyCode is not unique by itself. The composite index includes the autoincrement
        // _id, so two rows with code 'X' and _id 1 and 2 are both accepted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `currencies` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `currencyCode` TEXT, `currencyName` TEXT, `currencyId` TEXT)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_currencies__id_currencyCode` ON `currencies` (`_id`, `currencyCode`)")
        // autocomplete rows are keyed by the text id, and moduleConstant is nullable here, unlike
        // in remote_keys.
        db.execSQL("CREATE TABLE IF NOT EXISTS `autocomplete` (`id` TEXT NOT NULL, `name` TEXT, `email` TEXT, `mobile` TEXT, `rate` TEXT, `moduleConstant` TEXT, `offsetValue` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_autocomplete_id` ON `autocomplete` (`id`)")
        // emirates is keyed by countryCode alone, so at most one row per countryCode can exist. A
        // second insert with the same code conflicts unless the inserting statement replaces it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `emirates` (`countryCode` TEXT NOT NULL, `emirateName` TEXT, `country` TEXT, `isEmirate` INTEGER NOT NULL, PRIMARY KEY(`countryCode`))")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_emirates_countryCode` ON `emirates` (`countryCode`)")
        // room_master_table holds this schema's identity hash. INSERT OR REPLACE on the fixed id
        // keeps exactly one row and overwrites any earlier hash. The hash must stay identical to
        // the first hash string passed to RoomOpenHelper.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b16745341dab1dac7e978237b41e2df')")
      }

      // Called when Room discards existing data instead of migrating it. It drops the 17 entity
      // tables but leaves room_master_table in place. Callbacks registered on the builder then
      // receive onDestructiveMigration, and Room rebuilds the tables through createAllTables.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `invoice_list`")
        db.execSQL("DROP TABLE IF EXISTS `invoice_edit_page`")
        db.execSQL("DROP TABLE IF EXISTS `customer`")
        db.execSQL("DROP TABLE IF EXISTS `remote_keys`")
        db.execSQL("DROP TABLE IF EXISTS `country`")
        db.execSQL("DROP TABLE IF EXISTS `states`")
        db.execSQL("DROP TABLE IF EXISTS `items`")
        db.execSQL("DROP TABLE IF EXISTS `tax`")
        db.execSQL("DROP TABLE IF EXISTS `tax_group`")
        db.execSQL("DROP TABLE IF EXISTS `tax_authority`")
        db.execSQL("DROP TABLE IF EXISTS `tax_exemptions`")
        db.execSQL("DROP TABLE IF EXISTS `time_zones`")
        db.execSQL("DROP TABLE IF EXISTS `date_formats`")
        db.execSQL("DROP TABLE IF EXISTS `df_field_separator`")
        db.execSQL("DROP TABLE IF EXISTS `currencies`")
        db.execSQL("DROP TABLE IF EXISTS `autocomplete`")
        db.execSQL("DROP TABLE IF EXISTS `emirates`")
        // mCallbacks is read once into a local. It is null when no callback was added, and then
        // notification is skipped.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks) {
            _i.onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a fresh file, so registered callbacks can seed data with
      // every table already present.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks) {
            _i.onCreate(db)
          }
        }
      }

      // Stores the connection in mDatabase first, so the invalidation tracker set up next and the
      // callbacks after it find an open database. The tracker is initialised again on every open.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks) {
            _i.onOpen(db)
          }
        }
      }

      // Before migrations run, removes the content-sync triggers Room keeps for FTS tables, so
      // migration statements that rebuild tables do not fire or collide with them.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Checks the schema after migration. For each of the 17 tables it builds the expected
      // TableInfo, reads the actual one from the file and compares the two. The first table that
      // differs ends the check with a failing result carrying both descriptions. RoomOpenHelper
      // turns that result into an exception, so a migration that leaves one column's type or
      // nullability wrong stops the open.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The capacity 12 equals the number of invoice_list columns put below; it only sizes the
        // map.
        val _columnsInvoiceList: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        // Column arguments are name, SQLite type, not-null flag, primary-key position, default
        // value and origin. Here invoice_id is TEXT, not null, at position 1, matching TEXT NOT
        // NULL with PRIMARY KEY(invoice_id). Position 0 on the other columns means they are
        // outside the key.
        _columnsInvoiceList.put("invoice_id", TableInfo.Column("invoice_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceList.put("invoice_number", TableInfo.Column("invoice_number", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceList.put("contact_name", TableInfo.Column("contact_name", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceList.put("customer_id", TableInfo.Column("customer_id", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceList.put("status", TableInfo.Column("status", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceList.put("date_formatted", TableInfo.Column("date_formatted", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceList.put("total", TableInfo.Column("total", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceList.put("total_formatted", TableInfo.Column("total_formatted", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceList.put("balance", TableInfo.Column("balance", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceList.put("balance_formatted", TableInfo.Column("balance_formatted", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // offsetValue must be flagged not null to match INTEGER NOT NULL in createAllTables; if
        // the DDL and this flag disagree, the comparison below fails.
        _columnsInvoiceList.put("offsetValue", TableInfo.Column("offsetValue", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceList.put("created_time", TableInfo.Column("created_time", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets are empty because invoice_list has no foreign keys and no index besides its
        // primary key. TableInfo.read reports any extra index found on disk, which would then
        // break equality.
        val _foreignKeysInvoiceList: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesInvoiceList: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoInvoiceList: TableInfo = TableInfo("invoice_list", _columnsInvoiceList,
            _foreignKeysInvoiceList, _indicesInvoiceList)
        val _existingInvoiceList: TableInfo = TableInfo.read(db, "invoice_list")
        // Equality compares the table name, the column map, the foreign keys and the indices.
        // Column order does not matter, because the map is keyed by column name.
        if (!_infoInvoiceList.equals(_existingInvoiceList)) {
          // The message names the table and its entity class and prints the expected and found
          // descriptions, so the mismatching column can be read from the resulting exception.
          return RoomOpenHelper.ValidationResult(false, ("invoice_list(com.zoho.invoicelite.core.database.model.InvoiceEntity).\n"
              + " Expected:\n" + _infoInvoiceList + "\n" + " Found:\n" + _existingInvoiceList))
        }
        // invoice_edit_page has 11 columns and one unique index on _id; the flags autoGenerate,
        // isInclusiveTax and isDiscountBeforeTax are the not-null INTEGER columns.
        val _columnsInvoiceEditPage: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsInvoiceEditPage.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceEditPage.put("autoGenerate", TableInfo.Column("autoGenerate", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceEditPage.put("nextNumber", TableInfo.Column("nextNumber", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceEditPage.put("prefix", TableInfo.Column("prefix", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceEditPage.put("salesTaxType", TableInfo.Column("salesTaxType", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceEditPage.put("isInclusiveTax", TableInfo.Column("isInclusiveTax", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceEditPage.put("discountType", TableInfo.Column("discountType", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceEditPage.put("isDiscountBeforeTax", TableInfo.Column("isDiscountBeforeTax",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceEditPage.put("taxRounding", TableInfo.Column("taxRounding", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceEditPage.put("customerNotes", TableInfo.Column("customerNotes", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInvoiceEditPage.put("termsAndConditions",
            TableInfo.Column("termsAndConditions", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInvoiceEditPage: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesInvoiceEditPage: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // Index arguments are name, unique flag, columns and sort orders. The name, column list
        // and ASC order must match index_invoice_edit_page__id as created in createAllTables.
        _indicesInvoiceEditPage.add(TableInfo.Index("index_invoice_edit_page__id", true,
            listOf("_id"), listOf("ASC")))
        val _infoInvoiceEditPage: TableInfo = TableInfo("invoice_edit_page", _columnsInvoiceEditPage,
            _foreignKeysInvoiceEditPage, _indicesInvoiceEditPage)
        val _existingInvoiceEditPage: TableInfo = TableInfo.read(db, "invoice_edit_page")
        if (!_infoInvoiceEditPage.equals(_existingInvoiceEditPage)) {
          return RoomOpenHelper.ValidationResult(false,
              ("invoice_edit_page(com.zoho.invoicelite.core.database.model.InvoiceEditPageEntity).\n"
              + " Expected:\n" + _infoInvoiceEditPage + "\n" + " Found:\n"
              + _existingInvoiceEditPage))
        }
        // customer has six columns, with contactId as key and also as the only indexed column.
        val _columnsCustomer: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsCustomer.put("contactId", TableInfo.Column("contactId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomer.put("contactName", TableInfo.Column("contactName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // email and mobile are expected not null here, matching the NOT NULL on both in customer's
        // DDL.
        _columnsCustomer.put("email", TableInfo.Column("email", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomer.put("mobile", TableInfo.Column("mobile", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomer.put("outstandingReceivableAmountFormatted",
            TableInfo.Column("outstandingReceivableAmountFormatted", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomer.put("offsetValue", TableInfo.Column("offsetValue", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomer: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCustomer: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesCustomer.add(TableInfo.Index("index_customer_contactId", true, listOf("contactId"),
            listOf("ASC")))
        val _infoCustomer: TableInfo = TableInfo("customer", _columnsCustomer, _foreignKeysCustomer,
            _indicesCustomer)
        val _existingCustomer: TableInfo = TableInfo.read(db, "customer")
        if (!_infoCustomer.equals(_existingCustomer)) {
          return RoomOpenHelper.ValidationResult(false,
              ("customer(com.zoho.invoicelite.core.database.model.CustomerEntity).\n"
              + " Expected:\n" + _infoCustomer + "\n" + " Found:\n" + _existingCustomer))
        }
        // remote_keys has four columns. Its index set stays empty, matching createAllTables, which
        // creates no index for this table.
        val _columnsRemoteKeys: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsRemoteKeys.put("repoId", TableInfo.Column("repoId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // moduleConstant is required in remote_keys but optional in autocomplete; each table's
        // flag must match its own DDL.
        _columnsRemoteKeys.put("moduleConstant", TableInfo.Column("moduleConstant", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRemoteKeys.put("prevKey", TableInfo.Column("prevKey", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRemoteKeys.put("nextKey", TableInfo.Column("nextKey", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRemoteKeys: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRemoteKeys: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRemoteKeys: TableInfo = TableInfo("remote_keys", _columnsRemoteKeys,
            _foreignKeysRemoteKeys, _indicesRemoteKeys)
        val _existingRemoteKeys: TableInfo = TableInfo.read(db, "remote_keys")
        if (!_infoRemoteKeys.equals(_existingRemoteKeys)) {
          return RoomOpenHelper.ValidationResult(false,
              ("remote_keys(com.zoho.invoicelite.core.database.model.RemoteKeysEntity).\n"
              + " Expected:\n" + _infoRemoteKeys + "\n" + " Found:\n" + _existingRemoteKeys))
        }
        val _columnsCountry: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsCountry.put("countryCode", TableInfo.Column("countryCode", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("id", TableInfo.Column("id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("country", TableInfo.Column("country", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("searchText", TableInfo.Column("searchText", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCountry: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCountry: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesCountry.add(TableInfo.Index("index_country_countryCode", true, listOf("countryCode"),
            listOf("ASC")))
        val _infoCountry: TableInfo = TableInfo("country", _columnsCountry, _foreignKeysCountry,
            _indicesCountry)
        val _existingCountry: TableInfo = TableInfo.read(db, "country")
        if (!_infoCountry.equals(_existingCountry)) {
          return RoomOpenHelper.ValidationResult(false,
              ("country(com.zoho.invoicelite.core.database.model.CountryEntity).\n"
              + " Expected:\n" + _infoCountry + "\n" + " Found:\n" + _existingCountry))
        }
        // states has four columns; only _id is not null, and it alone forms the primary key.
        val _columnsStates: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsStates.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStates.put("id", TableInfo.Column("id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStates.put("text", TableInfo.Column("text", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStates.put("country", TableInfo.Column("country", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStates: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesStates: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // Index column order matters: _id, id, country must follow the order used in
        // index_states__id_id_country. Each column needs its own sort order, so three columns take
        // three ASC entries.
        _indicesStates.add(TableInfo.Index("index_states__id_id_country", true, listOf("_id", "id",
            "country"), listOf("ASC", "ASC", "ASC")))
        val _infoStates: TableInfo = TableInfo("states", _columnsStates, _foreignKeysStates,
            _indicesStates)
        val _existingStates: TableInfo = TableInfo.read(db, "states")
        if (!_infoStates.equals(_existingStates)) {
          return RoomOpenHelper.ValidationResult(false,
              ("states(com.zoho.invoicelite.core.database.model.StatesEntity).\n"
              + " Expected:\n" + _infoStates + "\n" + " Found:\n" + _existingStates))
        }
        val _columnsItems: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsItems.put("itemId", TableInfo.Column("itemId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsItems.put("itemName", TableInfo.Column("itemName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsItems.put("itemDescription", TableInfo.Column("itemDescription", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItems.put("salesRateFormatted", TableInfo.Column("salesRateFormatted", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsItems.put("hsnOrSac", TableInfo.Column("hsnOrSac", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsItems.put("offsetValue", TableInfo.Column("offsetValue", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysItems: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesItems: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesItems.add(TableInfo.Index("index_items_itemId", true, listOf("itemId"),
            listOf("ASC")))
        val _infoItems: TableInfo = TableInfo("items", _columnsItems, _foreignKeysItems,
            _indicesItems)
        val _existingItems: TableInfo = TableInfo.read(db, "items")
        if (!_infoItems.equals(_existingItems)) {
          return RoomOpenHelper.ValidationResult(false,
              ("items(com.zoho.invoicelite.core.database.model.ItemEntity).\n"
              + " Expected:\n" + _infoItems + "\n" + " Found:\n" + _existingItems))
        }
        // tax has 13 columns. All of them except the key and the three INTEGER flags are nullable
        // TEXT.
        val _columnsTax: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(13)
        _columnsTax.put("taxID", TableInfo.Column("taxID", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTax.put("taxName", TableInfo.Column("taxName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTax.put("taxPercentageFormatted", TableInfo.Column("taxPercentageFormatted", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTax.put("taxPercentage", TableInfo.Column("taxPercentage", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTax.put("taxTypeFormatted", TableInfo.Column("taxTypeFormatted", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTax.put("taxType", TableInfo.Column("taxType", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTax.put("taxAuthorityName", TableInfo.Column("taxAuthorityName", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTax.put("isValueAdded", TableInfo.Column("isValueAdded", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTax.put("taxSpecification", TableInfo.Column("taxSpecification", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTax.put("taxSpecificType", TableInfo.Column("taxSpecificType", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTax.put("country", TableInfo.Column("country", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // deleted is a not-null INTEGER, so every tax row carries an explicit value for it.
        _columnsTax.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTax.put("isDefaultTax", TableInfo.Column("isDefaultTax", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTax: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTax: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesTax.add(TableInfo.Index("index_tax_taxID", true, listOf("taxID"), listOf("ASC")))
        val _infoTax: TableInfo = TableInfo("tax", _columnsTax, _foreignKeysTax, _indicesTax)
        val _existingTax: TableInfo = TableInfo.read(db, "tax")
        if (!_infoTax.equals(_existingTax)) {
          return RoomOpenHelper.ValidationResult(false,
              ("tax(com.zoho.invoicelite.core.database.model.TaxEntity).\n" + " Expected:\n"
              + _infoTax + "\n" + " Found:\n" + _existingTax))
        }
        val _columnsTaxGroup: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        // The key column of tax_group is spelled _ID, while other tables here use _id. The name
        // here must match the DDL spelling.
        _columnsTaxGroup.put("_ID", TableInfo.Column("_ID", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTaxGroup.put("taxGroupID", TableInfo.Column("taxGroupID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTaxGroup.put("taxID", TableInfo.Column("taxID", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTaxGroup: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTaxGroup: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesTaxGroup.add(TableInfo.Index("index_tax_group__ID", true, listOf("_ID"),
            listOf("ASC")))
        val _infoTaxGroup: TableInfo = TableInfo("tax_group", _columnsTaxGroup, _foreignKeysTaxGroup,
            _indicesTaxGroup)
        val _existingTaxGroup: TableInfo = TableInfo.read(db, "tax_group")
        if (!_infoTaxGroup.equals(_existingTaxGroup)) {
          return RoomOpenHelper.ValidationResult(false,
              ("tax_group(com.zoho.invoicelite.core.database.model.TaxGroupEntity).\n"
              + " Expected:\n" + _infoTaxGroup + "\n" + " Found:\n" + _existingTaxGroup))
        }
        // tax_authority has two columns: the required key and a nullable name.
        val _columnsTaxAuthority: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsTaxAuthority.put("taxAuthorityId", TableInfo.Column("taxAuthorityId", "TEXT", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTaxAuthority.put("taxAuthorityName", TableInfo.Column("taxAuthorityName", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTaxAuthority: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTaxAuthority: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesTaxAuthority.add(TableInfo.Index("index_tax_authority_taxAuthorityId", true,
            listOf("taxAuthorityId"), listOf("ASC")))
        val _infoTaxAuthority: TableInfo = TableInfo("tax_authority", _columnsTaxAuthority,
            _foreignKeysTaxAuthority, _indicesTaxAuthority)
        val _existingTaxAuthority: TableInfo = TableInfo.read(db, "tax_authority")
        if (!_infoTaxAuthority.equals(_existingTaxAuthority)) {
          return RoomOpenHelper.ValidationResult(false,
              ("tax_authority(com.zoho.invoicelite.core.database.model.TaxAuthorityEntity).\n"
              + " Expected:\n" + _infoTaxAuthority + "\n" + " Found:\n"
              + _existingTaxAuthority))
        }
        val _columnsTaxExemptions: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsTaxExemptions.put("taxExemptionId", TableInfo.Column("taxExemptionId", "TEXT", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTaxExemptions.put("taxExemptionName", TableInfo.Column("taxExemptionName", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTaxExemptions.put("type", TableInfo.Column("type", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTaxExemptions: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTaxExemptions: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesTaxExemptions.add(TableInfo.Index("index_tax_exemptions_taxExemptionId", true,
            listOf("taxExemptionId"), listOf("ASC")))
        val _infoTaxExemptions: TableInfo = TableInfo("tax_exemptions", _columnsTaxExemptions,
            _foreignKeysTaxExemptions, _indicesTaxExemptions)
        val _existingTaxExemptions: TableInfo = TableInfo.read(db, "tax_exemptions")
        if (!_infoTaxExemptions.equals(_existingTaxExemptions)) {
          return RoomOpenHelper.ValidationResult(false,
              ("tax_exemptions(com.zoho.invoicelite.core.database.model.TaxExemptionEntity).\n"
              + " Expected:\n" + _infoTaxExemptions + "\n" + " Found:\n"
              + _existingTaxExemptions))
        }
        val _columnsTimeZones: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsTimeZones.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // time_zones expects id and text to be not null, unlike the nullable id and text in
        // states.
        _columnsTimeZones.put("id", TableInfo.Column("id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTimeZones.put("text", TableInfo.Column("text", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTimeZones: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTimeZones: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesTimeZones.add(TableInfo.Index("index_time_zones__id", true, listOf("_id"),
            listOf("ASC")))
        val _infoTimeZones: TableInfo = TableInfo("time_zones", _columnsTimeZones,
            _foreignKeysTimeZones, _indicesTimeZones)
        val _existingTimeZones: TableInfo = TableInfo.read(db, "time_zones")
        if (!_infoTimeZones.equals(_existingTimeZones)) {
          return RoomOpenHelper.ValidationResult(false,
              ("time_zones(com.zoho.invoicelite.core.database.model.TimeZoneEntity).\n"
              + " Expected:\n" + _infoTimeZones + "\n" + " Found:\n" + _existingTimeZones))
        }
        // date_formats has five columns. Only _id is not null; dateFormatID may be NULL even
        // though it is part of the unique index.
        val _columnsDateFormats: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsDateFormats.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDateFormats.put("dateFormatID", TableInfo.Column("dateFormatID", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDateFormats.put("dateFormatName", TableInfo.Column("dateFormatName", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDateFormats.put("dateFormatGroup", TableInfo.Column("dateFormatGroup", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDateFormats.put("dateFormatFieldSeparator",
            TableInfo.Column("dateFormatFieldSeparator", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDateFormats: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDateFormats: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // Two-column unique index over _id and dateFormatID, with one ASC order per column.
        _indicesDateFormats.add(TableInfo.Index("index_date_formats__id_dateFormatID", true,
            listOf("_id", "dateFormatID"), listOf("ASC", "ASC")))
        val _infoDateFormats: TableInfo = TableInfo("date_formats", _columnsDateFormats,
            _foreignKeysDateFormats, _indicesDateFormats)
        val _existingDateFormats: TableInfo = TableInfo.read(db, "date_formats")
        if (!_infoDateFormats.equals(_existingDateFormats)) {
          return RoomOpenHelper.ValidationResult(false,
              ("date_formats(com.zoho.invoicelite.core.database.model.DateFormatsEntity).\n"
              + " Expected:\n" + _infoDateFormats + "\n" + " Found:\n" + _existingDateFormats))
        }
        val _columnsDfFieldSeparator: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsDfFieldSeparator.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDfFieldSeparator.put("dateFormatFieldSeparator",
            TableInfo.Column("dateFormatFieldSeparator", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDfFieldSeparator: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDfFieldSeparator: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // As with date_formats, _id comes first, followed by dateFormatFieldSeparator, both
        // ascending.
        _indicesDfFieldSeparator.add(TableInfo.Index("index_df_field_separator__id_dateFormatFieldSeparator",
            true, listOf("_id", "dateFormatFieldSeparator"), listOf("ASC", "ASC")))
        val _infoDfFieldSeparator: TableInfo = TableInfo("df_field_separator",
            _columnsDfFieldSeparator, _foreignKeysDfFieldSeparator, _indicesDfFieldSeparator)
        val _existingDfFieldSeparator: TableInfo = TableInfo.read(db, "df_field_separator")
        if (!_infoDfFieldSeparator.equals(_existingDfFieldSeparator)) {
          return RoomOpenHelper.ValidationResult(false,
              ("df_field_separator(com.zoho.invoicelite.core.database.model.DFFieldSeparatorEntity).\n"
              + " Expected:\n" + _infoDfFieldSeparator + "\n" + " Found:\n"
              + _existingDfFieldSeparator))
        }
        val _columnsCurrencies: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsCurrencies.put("_id", TableInfo.Column("_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencies.put("currencyCode", TableInfo.Column("currencyCode", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencies.put("currencyName", TableInfo.Column("currencyName", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencies.put("currencyId", TableInfo.Column("currencyId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCurrencies: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCurrencies: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesCurrencies.add(TableInfo.Index("index_currencies__id_currencyCode", true,
            listOf("_id", "currencyCode"), listOf("ASC", "ASC")))
        val _infoCurrencies: TableInfo = TableInfo("currencies", _columnsCurrencies,
            _foreignKeysCurrencies, _indicesCurrencies)
        val _existingCurrencies: TableInfo = TableInfo.read(db, "currencies")
        if (!_infoCurrencies.equals(_existingCurrencies)) {
          return RoomOpenHelper.ValidationResult(false,
              ("currencies(com.zoho.invoicelite.core.database.model.CurrenciesEntity).\n"
              + " Expected:\n" + _infoCurrencies + "\n" + " Found:\n" + _existingCurrencies))
        }
        val _columnsAutocomplete: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsAutocomplete.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAutocomplete.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAutocomplete.put("email", TableInfo.Column("email", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAutocomplete.put("mobile", TableInfo.Column("mobile", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAutocomplete.put("rate", TableInfo.Column("rate", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAutocomplete.put("moduleConstant", TableInfo.Column("moduleConstant", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // Besides id, offsetValue is the only not-null column in autocomplete.
        _columnsAutocomplete.put("offsetValue", TableInfo.Column("offsetValue", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAutocomplete: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAutocomplete: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesAutocomplete.add(TableInfo.Index("index_autocomplete_id", true, listOf("id"),
            listOf("ASC")))
        val _infoAutocomplete: TableInfo = TableInfo("autocomplete", _columnsAutocomplete,
            _foreignKeysAutocomplete, _indicesAutocomplete)
        val _existingAutocomplete: TableInfo = TableInfo.read(db, "autocomplete")
        if (!_infoAutocomplete.equals(_existingAutocomplete)) {
          return RoomOpenHelper.ValidationResult(false,
              ("autocomplete(com.zoho.invoicelite.core.database.model.AutoCompleteEntity).\n"
              + " Expected:\n" + _infoAutocomplete + "\n" + " Found:\n" + _existingAutocomplete))
        }
        // emirates has four columns keyed by countryCode; isEmirate is the only INTEGER column and
        // must be not null.
        val _columnsEmirates: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsEmirates.put("countryCode", TableInfo.Column("countryCode", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEmirates.put("emirateName", TableInfo.Column("emirateName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEmirates.put("country", TableInfo.Column("country", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEmirates.put("isEmirate", TableInfo.Column("isEmirate", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEmirates: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesEmirates: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesEmirates.add(TableInfo.Index("index_emirates_countryCode", true,
            listOf("countryCode"), listOf("ASC")))
        val _infoEmirates: TableInfo = TableInfo("emirates", _columnsEmirates, _foreignKeysEmirates,
            _indicesEmirates)
        val _existingEmirates: TableInfo = TableInfo.read(db, "emirates")
        if (!_infoEmirates.equals(_existingEmirates)) {
          return RoomOpenHelper.ValidationResult(false,
              ("emirates(com.zoho.invoicelite.core.database.model.EmiratesEntity).\n"
              + " Expected:\n" + _infoEmirates + "\n" + " Found:\n" + _existingEmirates))
        }
        // Reached only when all 17 tables matched; the null message means there is nothing to
        // report.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "3b16745341dab1dac7e978237b41e2df", "108e6ff0dd2d0103da8555452ec8fe76")
    // Configuration carries the app context, the database name from the Room configuration and the
    // callback above. A null name gives an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory comes from the Room configuration, so the SQLite backend that opens the file is
    // chosen by whoever built the database.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Query observers are notified when any of these 17 tables changes; a table left out of this
   * list would change without notifying them. The shadow-table and view maps are empty because the
   * schema creates no FTS tables and no views.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "invoice_list", "invoice_edit_page",
        "customer", "remote_keys", "country", "states", "items", "tax", "tax_group", "tax_authority",
        "tax_exemptions", "time_zones", "date_formats", "df_field_separator", "currencies", "autocomplete",
        "emirates")
  }

  /**
   * Deletes every row from the 17 tables inside one transaction and leaves the tables, indices and
   * room_master_table in place. assertNotMainThread throws on the main thread unless main-thread
   * queries were allowed on the builder.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    // Gets the writable connection; if the file has not been opened yet, opening it may first
    // create or migrate the schema.
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls every deletion back. The tables end up either all cleared or all untouched.
      super.beginTransaction()
      for (_table in listOf("invoice_list", "invoice_edit_page", "customer", "remote_keys", "country",
          "states", "items", "tax", "tax_group", "tax_authority", "tax_exemptions", "time_zones",
          "date_formats", "df_field_separator", "currencies", "autocomplete", "emirates")) {
        // DELETE keeps the sqlite_sequence entries of AUTOINCREMENT tables. After clearing a table
        // whose highest _id was 5, the next insert still gets 6 or more.
        _db.execSQL("DELETE FROM `$_table`")
      }
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The full checkpoint copies the write-ahead log into the main file. The cursor is closed at
      // once, since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when this call sits within an
      // outer transaction that is still open. Otherwise it rebuilds the file to release the space
      // freed by the deleted rows.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Each of the 15 DAO types maps to an empty list, declaring that none of them needs a type
   * converter supplied through the Room builder.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(CreditNoteDao::class.java, emptyList())
    _typeConvertersMap.put(CustomerDao::class.java, emptyList())
    _typeConvertersMap.put(EstimateDao::class.java, emptyList())
    _typeConvertersMap.put(ContactDao::class.java, emptyList())
    _typeConvertersMap.put(AutocompleteDao::class.java, emptyList())
    _typeConvertersMap.put(ReportDao::class.java, emptyList())
    _typeConvertersMap.put(InvoiceListDao::class.java, emptyList())
    _typeConvertersMap.put(ExpenseDao::class.java, emptyList())
    _typeConvertersMap.put(InvoiceDao5::class.java, emptyList())
    _typeConvertersMap.put(StateDao::class.java, emptyList())
    _typeConvertersMap.put(TaxCodeDao::class.java, emptyList())
    _typeConvertersMap.put(TaxGroupDao::class.java, emptyList())
    _typeConvertersMap.put(DateFormatDao::class.java, emptyList())
    _typeConvertersMap.put(InvoiceDao3::class.java, emptyList())
    _typeConvertersMap.put(ListDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are required, so the builder need not provide any.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * There are no automatic migrations. Moving an older file to version 9 therefore depends on
   * migrations added to the builder or on destructive fallback.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter returns its Lazy's value. The first call builds the DAO, and later calls on this
   * database return that same object.
   */
  public override fun getEstimateDao(): EstimateDao = _estimateDao.value

  public override fun getAutocompleteDao(): AutocompleteDao = _autocompleteDao.value

  public override fun getRecurringDao(): CustomerDao = _customerDao.value

  public override fun getCreditNoteDao(): CreditNoteDao = _creditNoteDao.value

  public override fun getInvoiceDao(): InvoiceListDao = _invoiceListDao.value

  public override fun getPaymentDao(): ListDao = _listDao.value

  public override fun getSettingsDao(): InvoiceDao5 = _invoiceDao.value

  public override fun getExpenseDao(): ExpenseDao = _expenseDao.value

  public override fun getReportDao(): ReportDao = _reportDao.value

  public override fun getCurrencyDao(): StateDao = _stateDao.value

  public override fun getUserDao(): TaxCodeDao = _taxCodeDao.value

  public override fun getDocumentDao(): DateFormatDao = _dateFormatDao.value

  public override fun getContactDao(): ContactDao = _contactDao.value

  public override fun getTaxDao(): TaxGroupDao = _taxGroupDao.value

  public override fun getItemDao(): InvoiceDao3 = _itemDao.value
}
