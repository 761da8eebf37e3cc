-- Stand-in for the maker's game-commands engine: its table.
CREATE TABLE IF NOT EXISTS Application (appKey VARCHAR PRIMARY KEY, gameId BIGINT, countryCode VARCHAR);
