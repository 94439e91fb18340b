-- Install SQL of the training requirement survey module: the table its descriptor checks.
CREATE TABLE IF NOT EXISTS GT_BIZMODULE_TRAININGREQ (
  MODULE_VERSION VARCHAR(20) PRIMARY KEY
);
