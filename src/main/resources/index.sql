SELECT id, title FROM result ORDER BY id
