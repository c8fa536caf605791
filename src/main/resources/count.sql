SELECT count(*) FROM result
