CREATE SCHEMA IF NOT EXISTS bender;

CREATE TABLE IF NOT EXISTS bender.limit_setting (
    source                varchar(16) NOT NULL,
    code                  varchar(32) NOT NULL,
    period_type           varchar(16) NOT NULL,
    refund_max_sum        bigint,
    refund_max_count      integer,
    refund_max_amount     integer,
    purchase_max_sum      bigint,
    purchase_max_count    integer,
    purchase_max_amount   integer,
    preauth_max_sum       bigint,
    preauth_max_count     integer,
    preauth_max_amount    integer,
    completion_max_sum    bigint,
    completion_max_count  integer,
    completion_max_amount integer,
    moto_max_sum          bigint,
    moto_max_count        integer,
    moto_max_amount       integer,
    CONSTRAINT limit_setting_pkey PRIMARY KEY (source, code, period_type)
);

CREATE TABLE IF NOT EXISTS bender.resource_aggregates (
    source           varchar(16)  NOT NULL,
    code             varchar(32)  NOT NULL,
    period_type      varchar(16)  NOT NULL,
    dttm_from        timestamp(6) NOT NULL,
    dttm_to          timestamp(6) NOT NULL,
    transaction_type varchar(64)  NOT NULL,
    sum_amount       bigint,
    count            integer,
    CONSTRAINT trx_aggregates_pkey PRIMARY KEY (source, code, period_type, dttm_from, dttm_to, transaction_type)
);
