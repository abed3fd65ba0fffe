#!/usr/bin/env bash
# Starts the local Parse server when it isn't up: PostgreSQL 15 with role, database and PostGIS,
# node_modules, then index.js in the background (pid in parse-server.pid, log in parse-server.log).
# Run as root; safe to run again.
set -euo pipefail
cd "$(dirname "$0")"
health=http://127.0.0.1:1337/parse/health

pg_ctlcluster 15 main status >/dev/null 2>&1 || pg_ctlcluster 15 main start
sql() { runuser -u postgres -- psql -v ON_ERROR_STOP=1 -qtA "$@"; }
[ "$(sql -c "SELECT 1 FROM pg_roles WHERE rolname = 'zikzak'")" = 1 ] ||
  sql -c "CREATE ROLE zikzak LOGIN PASSWORD 'zikzak'"
[ "$(sql -c "SELECT 1 FROM pg_database WHERE datname = 'zikzak'")" = 1 ] ||
  sql -c "CREATE DATABASE zikzak OWNER zikzak"
sql -d zikzak -c "SET client_min_messages = warning; CREATE EXTENSION IF NOT EXISTS postgis"

[ -d node_modules ] || npm ci

if ! curl -fs "$health" >/dev/null; then
  if ! { [ -f parse-server.pid ] && kill -0 "$(cat parse-server.pid)" 2>/dev/null; }; then
    setsid node index.js >>parse-server.log 2>&1 < /dev/null &
    echo $! > parse-server.pid
  fi
  for _ in $(seq 60); do
    curl -fs "$health" >/dev/null && break
    kill -0 "$(cat parse-server.pid)" 2>/dev/null || { tail -n 30 parse-server.log; exit 1; }
    sleep 1
  done
  curl -fs "$health" >/dev/null || { echo "Parse server did not answer in 60 s" >&2; tail -n 30 parse-server.log; exit 1; }
fi
# A post starts with likesCount 0 (a schema default, applied on create): PostgreSQL sorts a missing
# count first in the app's "most liked" lists, where Parse's own store sorts it last. A count field
# made without the default is made again; posts without a count get 0.
schema() { curl -fsS -X "$1" -H 'X-Parse-Application-Id: YOUR_PARSE_APPLICATION_ID' \
  -H 'X-Parse-Master-Key: zikzak-master-key' -H 'Content-Type: application/json' ${2:+-d "$2"} \
  http://127.0.0.1:1337/parse/schemas/Posts; }
likes='{"fields":{"likesCount":{"type":"Number","defaultValue":0}}}'
case "$(schema GET 2>/dev/null)" in
  *'"likesCount":{"type":"Number","defaultValue":0}'*) ;;
  *'"likesCount"'*) schema PUT '{"fields":{"likesCount":{"__op":"Delete"}}}' >/dev/null && schema PUT "$likes" >/dev/null ;;
  *'"className":"Posts"'*) schema PUT "$likes" >/dev/null ;;
  *) schema POST "$likes" >/dev/null ;;
esac
sql -d zikzak -c 'UPDATE "Posts" SET "likesCount" = 0 WHERE "likesCount" IS NULL'
echo "Parse server up at http://127.0.0.1:1337/parse"
